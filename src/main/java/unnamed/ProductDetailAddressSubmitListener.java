/*
 * Reacts to a successful address submit by closing the product screen's progress dialog and moving
 * that screen to exchange step 2.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

class ProductDetailAddressSubmitListener implements ReceiveAddressActivity.IReceiveLisenter {

	final ProductDetailAddressClickListener clickListener;

	ProductDetailAddressSubmitListener(ProductDetailAddressClickListener clickListener) {
		this.clickListener = clickListener;
		
	}

	@Override
	public void onSubmitSuccess(JsonObject jsonObject) {
		// Dismissal is skipped when the dialog is absent or the activity is already destroyed,
		// because dismissing a dialog of a destroyed activity can throw. The step change runs in
		// every case.
		if (ProductDetailActivity.getProgressDialog(clickListener.activity) != null
				&& !ProductDetailActivity.getContextActivity(clickListener.activity).isDestroyed()) {
			ProductDetailActivity.getProgressDialog(clickListener.activity).dismiss();
		}
		ProductDetailActivity.onExchangeStep(clickListener.activity, 2);

	}
}
