/*
 * Expands one feed item's replies in place by setting its open flag and redrawing the list. No new
 * screen opens.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.view.adapter.group.DynamicAdapter;

public class ReplyMoreRepliesListener implements View.OnClickListener {

	final DynamicAdapter adapter;
	final Dynamic dynamic;
	
	public ReplyMoreRepliesListener(DynamicAdapter adapter, Dynamic dynamic) {
		this.adapter = adapter;
		this.dynamic = dynamic;
	}
	
	@Override
	public void onClick(View v) {
		dynamic.setIsOpen(true);
		adapter.notifyDataSetChanged();
	}
}
