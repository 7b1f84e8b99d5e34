/*
 * Handles the cancel button of the exchange confirmation dialog by undoing the exchange click's
 * button lock and closing the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;

class ExchangeCancelClickListener implements View.OnClickListener {
	final ProductDetailExchangeClickListener clickListener;

	ExchangeCancelClickListener(ProductDetailExchangeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		// Restores the clickable state and the enabled background that the exchange click replaced
		// with btn_signin_unable.
		ProductDetailActivity.getActionButton(clickListener.activity).setClickable(true);
		ProductDetailActivity.getActionButton(clickListener.activity).setBackgroundResource(
				R.drawable.btn_signin_selector);
		ProductDetailActivity.getDialog(clickListener.activity).dismiss();
	}
}
