/*
 * Item click handler for the tip result list that opens TipsDetailActivity for the tip at the
 * clicked position, passing its id and a collected flag, with a zoom transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.view.activity.discover.TipsClassActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.umeng.analytics.MobclickAgent;

public class TipsItemClickListener implements AdapterView.OnItemClickListener {

	final TipsClassActivity activity;

	public TipsItemClickListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null or empty list returns before the analytics event is logged.
		if (null == TipsClassActivity.getTipList(activity)
				|| TipsClassActivity.getTipList(activity).size() == 0) {
			return;
		}

		MobclickAgent.onEvent(activity, "com_mq_detail_tip");
		Tip tip = TipsClassActivity.getTipList(activity).get(position);
		Intent intent = new Intent(activity, TipsDetailActivity.class);
		intent.putExtra("id", tip.get_id());
		// The tip_is_collect extra is put only when own equals 1; for any other value the extra is
		// absent rather than false.
		if (tip.getOwn() == 1) {
			intent.putExtra("tip_is_collect", true);
		}
		activity.startActivity(intent);
		// Calling this right after startActivity sets the zoom animations for this transition.
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

}
