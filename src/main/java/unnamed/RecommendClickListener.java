/*
 * Removes one recommendation item from the feed list and refreshes it when tapped. Nothing is sent
 * to the server.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.view.adapter.group.DynamicAdapter;

public class RecommendClickListener implements View.OnClickListener {

	final Dynamic dynamic;
	final DynamicAdapter adapter;
	public RecommendClickListener(DynamicAdapter adapter, Dynamic dynamic) {
		this.adapter = adapter;
		this.dynamic = dynamic;
	}
	
	@Override
	public void onClick(View v) {
		DynamicAdapter.getDynamics(adapter).remove(dynamic);
		adapter.notifyDataSetChanged();
	}
}
