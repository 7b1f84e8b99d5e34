/*
 * Retries loading TipClassDetailActivity's tips when its no-network view is clicked, keeping the
 * no-network layout up while the network is still down.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.view.activity.discover.tips.TipClassDetailActivity;

public class TipClassDetailNetworkListener implements View.OnClickListener {
	
	final TipClassDetailActivity activity;
	
	public TipClassDetailNetworkListener(TipClassDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 重新加载数据，刷新列表
		if (!MqApplication.getInstance().isNetWork()) {
			// While still offline, the no-network layout is the only one of these three views left
			// visible.
			TipClassDetailActivity.getNoNetworkLayout(activity).setVisibility(View.VISIBLE);
			TipClassDetailActivity.getTipsList(activity).setVisibility(View.GONE);
			TipClassDetailActivity.getFilterLayout(activity).setVisibility(View.GONE);
		}
		else {
			TipClassDetailActivity.getNoNetworkLayout(activity).setVisibility(View.GONE);
			TipClassDetailActivity.getTipsList(activity).setVisibility(View.VISIBLE);
			TipClassDetailActivity.getFilterLayout(activity).setVisibility(View.VISIBLE);
			// Once back online, the content views are restored before the reload is started from
			// the activity's intent.
			TipClassDetailActivity.reloadFromIntent(activity);
		}
	}

}
