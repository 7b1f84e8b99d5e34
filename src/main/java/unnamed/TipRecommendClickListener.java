/*
 * Opens a recommended tip. It sets the activity's tip id to the recommendation, logs an analytics
 * event, starts a new TipsDetailActivity with that id and finishes the current one, so the new
 * screen replaces the old one instead of stacking on it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.umeng.analytics.MobclickAgent;

class TipRecommendClickListener implements android.view.View.OnClickListener {
	final TipsLoadCallBack owner;
	final Tip recommendTip;

	TipRecommendClickListener(TipsLoadCallBack c, final Tip tip) {
		owner = c;
		recommendTip = tip;
	}

	public void onClick(View v) {
		TipsDetailActivity.setTipId(owner.activity,
				recommendTip.get_id());
		MobclickAgent.onEvent(owner.activity, "com_mq_reading_tip");
		Intent intent = new Intent(owner.activity,
				TipsDetailActivity.class);
		intent.putExtra("id", TipsDetailActivity.getTipId(owner.activity));
		// The collected hint is added only when own is 1; otherwise the extra is left out.
		if (recommendTip.getOwn() == 1)
			intent.putExtra("tip_is_collect", true);
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(R.anim.anim_slide_in_left,
				R.anim.anim_slide_out_right);
		owner.activity.finish();
	}
}
