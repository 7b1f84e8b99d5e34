/*
 * Handles the server reply to a lottery draw for the current product. The action button that the
 * exchange click disabled is re-enabled on every reply and on transport errors. On success, a win
 * with an award id opens the prize dialog, a win without one shows the score gained, and a loss
 * shows the failure dialog. The returned score then updates the activity and is posted as a
 * ScoreChangeEvent.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.score.ScoreChangeEvent;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;

import de.greenrobot.event.EventBus;

public class ProductDetailLotteryCallBack extends CallBack {

	final ProductDetailActivity activity;

	public ProductDetailLotteryCallBack(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void parse(JsonObject json) {
		ProductDetailActivity.getActionButton(activity).setClickable(true);
		ProductDetailActivity.getActionButton(activity)
				.setBackgroundResource(R.drawable.btn_signin_selector);
		int result = json.get("result").getAsInt();
		if (result == 1) {
			JsonObject message = json.get("message").getAsJsonObject();
			int isWin = message.get("win").getAsInt();
			if (isWin == 1) {
				// The award id is checked for a missing key, while score is checked for a JSON
				// null value.
				if (message.get("awardId") != null) {
					String awardId = message.get("awardId").getAsString();
					activity.showBingoDialog(ProductDetailActivity.getDetail(activity)
							.getCommodityName(), awardId);
				} else if (!message.get("score").isJsonNull()) {
					int score = message.get("score").getAsInt();
					// The stored score still holds the value from before the draw, so the
					// difference is the amount won; for example, stored 200 and returned 250 show
					// 50.
					activity.showSuccessDialog(score - ProductDetailActivity.getScore(activity));
				}
			} else if (isWin == 0) {
				activity.showFailureDialog();
			}
			// The score is updated only after the dialogs, so the old value is still available for
			// the difference above.
			if (!message.get("score").isJsonNull()) {
				ProductDetailActivity.setScore(activity, message.get("score").getAsInt());
				EventBus.getDefault().post(new ScoreChangeEvent(ProductDetailActivity.getScore(activity)));
			}

		} else if (result == 2) {
			String errMsg = json.get("message").getAsString();
			UIUtils.showToast(activity, errMsg);
		} else if (result == 0) {
			String errMsg = json.get("message").getAsString();
			UIUtils.showToast(activity, errMsg);
		} 
	}

	@Override
	public void handleError(VolleyError error, String tag) {
		ProductDetailActivity.getActionButton(activity).setClickable(true);
		ProductDetailActivity.getActionButton(activity)
				.setBackgroundResource(R.drawable.btn_signin_selector);
		super.handleError(error,tag);
	}
}
