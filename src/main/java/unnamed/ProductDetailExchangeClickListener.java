/*
 * Starts either a lottery draw or an exchange for the loaded product, depending on its type. The
 * action button is disabled first to block repeated taps, and it is re-enabled later by the draw
 * callback, the exchange callback or the dialog's cancel button. Type 1 sends the draw request at
 * once, while any other type first asks for confirmation in a dialog that states the cost.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.net.MallNet;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.garbera.mq.widget.dialog.MqDialog;

public class ProductDetailExchangeClickListener implements View.OnClickListener {

	final ProductDetailActivity activity;

	public ProductDetailExchangeClickListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Until the detail has loaded, a click does nothing and the button stays enabled.
		if (ProductDetailActivity.getDetail(activity) != null) {
			ProductDetailActivity.getActionButton(activity).setClickable(false);
			ProductDetailActivity.getActionButton(activity).setBackgroundResource(
					R.drawable.btn_signin_unable);
			ProductDetailActivity.setType(activity, ProductDetailActivity.getDetail(activity).getType());
			
			Integer useScore = ProductDetailActivity.getDetail(activity).getUseScore();
			// When useScore is null, the cost falls back to score; for example, useScore null and
			// score 50 gives a message saying 50 gold coins will be spent.
			if (useScore == null) {
				useScore = ProductDetailActivity.getDetail(activity).getScore();
			}
			if (ProductDetailActivity.getType(activity) == 1) {
				MallNet.getInstance().lottery(ProductDetailActivity.getDetail(activity).get_id(),
						ProductDetailActivity.getDrawCallBack(activity));
			} else {
				// Each click builds a new dialog that replaces the stored one, and its two
				// listeners get this listener so they can reach the activity.
				ProductDetailActivity.setDialog(activity, new MqDialog(activity,
						new ExchangeCancelClickListener(this), new ExchangeConfirmClickListener(this)));
				ProductDetailActivity.getDialog(activity).setTitle("确认兑换？");
				ProductDetailActivity.getDialog(activity)
						.setMessage("本次兑换将消耗" + useScore + "个金币");
				ProductDetailActivity.getDialog(activity).setLeftButtonText("取消");
				ProductDetailActivity.getDialog(activity).setRightButtonText("确定");
				ProductDetailActivity.getDialog(activity).show();
			}
		}

	}

}
