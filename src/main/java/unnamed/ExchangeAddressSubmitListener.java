/*
 * Takes the success report from the address screen after an exchange and moves the product detail
 * screen to exchange step 3, reaching that screen through the exchange callback.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

class ExchangeAddressSubmitListener implements ReceiveAddressActivity.IReceiveLisenter {
	final ProductDetailExchangeCallBack callBack;

	ExchangeAddressSubmitListener(ProductDetailExchangeCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onSubmitSuccess(JsonObject jsonObject) {
		// The submitted JSON is not read; only the step change happens.
		ProductDetailActivity.onExchangeStep(callBack.activity, 3);
	}

}
