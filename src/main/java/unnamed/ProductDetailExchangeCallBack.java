/*
 * Handles the server reply to a product exchange request. Every reply first closes the loading and
 * confirmation dialogs and re-enables the action button that the exchange click disabled. On
 * success it stores the new score, posts it as a ScoreChangeEvent on the EventBus, and opens the
 * address screen for the returned award id. That screen's listener then moves the activity to step
 * 3.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.score.ScoreChangeEvent;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

import de.greenrobot.event.EventBus;

public class ProductDetailExchangeCallBack extends CallBack {

	final ProductDetailActivity activity;

	public ProductDetailExchangeCallBack(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void parse(JsonObject json) {
		// Only the loading dialog is guarded against absence and a destroyed activity. The
		// confirmation dialog is dismissed without a check, so the exchange click must have set it
		// before this reply arrives.
		if (ProductDetailActivity.getLoadingDialog(activity) != null
				&& !ProductDetailActivity.getActivityRef(activity).isDestroyed()) {
			ProductDetailActivity.getLoadingDialog(activity).dismiss();
		}
		ProductDetailActivity.getDialog(activity).dismiss();
		ProductDetailActivity.getActionButton(activity).setClickable(true);
		ProductDetailActivity.getActionButton(activity)
				.setBackgroundResource(R.drawable.btn_signin_selector);
		int result = json.get("result").getAsInt();
		if (result == 1) {
			UIUtils.showToast(activity, "兑换成功，请填写收货信息");

			// A JSON null message skips both follow-ups. Score and awardId are checked separately,
			// so either one may be null while the other is still used.
			if (!json.get("message").isJsonNull()) {
				JsonObject message = json.get("message").getAsJsonObject();
				if (!message.get("score").isJsonNull()) {
					ProductDetailActivity.setScore(activity, message.get("score").getAsInt());
					EventBus.getDefault().post(new ScoreChangeEvent(ProductDetailActivity.getScore(activity)));
				}
				if (!message.get("awardId").isJsonNull()) {
					String awardId = message.get("awardId").getAsString();
					// The value 3 and the award id go to the address screen, and the listener
					// returned from it advances the product screen to step 3.
					ReceiveAddressActivity.enterActivity(ProductDetailActivity.getContext(activity),
							3, awardId,
							new ExchangeAddressSubmitListener(this));
				}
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
		// On a transport error the confirmation dialog is left as it is, the button is restored,
		// and the base handler runs last.
		if (ProductDetailActivity.getLoadingDialog(activity) != null
				&& !ProductDetailActivity.getHostActivity(activity).isDestroyed()) {
			ProductDetailActivity.getLoadingDialog(activity).dismiss();
		}
		ProductDetailActivity.getActionButton(activity).setClickable(true);
		ProductDetailActivity.getActionButton(activity)
				.setBackgroundResource(R.drawable.btn_signin_selector);
		super.handleError(error,tag);
	}

}
