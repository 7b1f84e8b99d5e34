/*
 * Shows the delete dialog for one topic item and stores it in the adapter, where
 * DynamicDeleteDialogListener dismisses it after the delete choice.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.view.adapter.group.DynamicAdapter;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class TopicActionClickListener implements View.OnClickListener {

	final Dynamic dynamic;
	final DynamicAdapter adapter;
	final int position;
	
	public TopicActionClickListener(DynamicAdapter adapter, Dynamic dynamic, int position) {
		this.adapter = adapter;
		this.dynamic = dynamic;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		DynamicAdapter.setSelectDialog(adapter, new BottomSelectDialog(DynamicAdapter.getContext(adapter),
				new String[] { "删掉(→_→)" },
				new DynamicDeleteDialogListener(this)));
		// A touch outside cancels the dialog without deleting anything.
		DynamicAdapter.getSelectDialog(adapter).setCanceledOnTouchOutside(true);
		DynamicAdapter.getSelectDialog(adapter).setTitle("不要我了么？o(>﹏<)o");
		DynamicAdapter.getSelectDialog(adapter).show();
	}

}
