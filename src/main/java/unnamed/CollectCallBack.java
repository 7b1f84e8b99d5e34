/*
 * Handles the server reply to a collect or uncollect request for the tip on TipsDetailActivity,
 * flipping the activity's collected flag, the menu label and a toast to match. It keys on the
 * integer "result" field, which must be present: 1 is success, 2 carries a server message to show,
 * and anything else gets the generic request-error text.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.CollectTimeUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;

public class CollectCallBack extends CallBack {
	final TipsDetailActivity activity;

	public CollectCallBack(TipsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parse(JsonObject jsonObject) {
		int result = jsonObject.get("result").getAsInt();
		if (result == 1) {
			// The reply doesn't say which way the toggle went, so the direction comes from the
			// flag held before the request: set means this was an uncollect.
			if (TipsDetailActivity.isCollected(activity)) {
				TipsDetailActivity.setCollected(activity, false);// false--未收藏
				TipsDetailActivity.getCollectTextView(activity).setText(
						R.string.tip_collect);
				UIUtils.showToast(activity.getBaseContext(),
						"(￣3￣)不藏就不藏");
			} else {
				TipsDetailActivity.setCollected(activity, true);// true--收藏
				TipsDetailActivity.getCollectTextView(activity).setText(
						R.string.tip_cancel_collect);
				UIUtils.showToast(activity.getBaseContext(),
						"\\(≧▽≦)/藏起来咯");
				// Only a new collect is recorded with CollectTimeUtil.
				CollectTimeUtil.collectSuccess();
			}
			if (TipsDetailActivity.getCollectPopup(activity).isShowing()) {
				TipsDetailActivity.getCollectPopup(activity).dismiss();
			}
		} else if (result == 2) {
			String msg = jsonObject.get("message").getAsString();
			UIUtils.showToast(activity.getBaseContext(), msg);
		} else {
			UIUtils.showToast(activity.getBaseContext(),
					activity.getString(R.string.app_requesterror));
		}
	}
}
