/*
 * Opens a bottom dialog with one delete entry for a feed item and stores it in the adapter, where
 * DynamicTypedDeleteDialogListener later dismisses it. The saved position lets that listener look
 * up the row's view type.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.view.adapter.group.DynamicAdapter;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class DynamicMenuClickListener implements View.OnClickListener {

	final int position;
	final Dynamic dynamic;
	final DynamicAdapter adapter;
	public DynamicMenuClickListener(DynamicAdapter adapter, int position, Dynamic dynamice) {
		this.adapter = adapter;
		this.position = position;
		this.dynamic = dynamice; 
	}

	@Override
	public void onClick(View v) {
		// Each tap replaces the adapter's stored dialog with a new one.
		DynamicAdapter.setSelectDialog(adapter, new BottomSelectDialog(DynamicAdapter.getContext(adapter),
                new String[]{"删掉(→_→)"},new DynamicTypedDeleteDialogListener(this)));

		DynamicAdapter.getSelectDialog(adapter).setCanceledOnTouchOutside(true);
		DynamicAdapter.getSelectDialog(adapter).setTitle("不要我了么？o(>﹏<)o");

		DynamicAdapter.getSelectDialog(adapter).show();
	}

}
