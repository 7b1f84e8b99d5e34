/*
 * Handles the confirm button of the exchange dialog by showing the loading dialog, if one exists,
 * and sending an exchange request for the current product.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.MallNet;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;

class ExchangeConfirmClickListener implements View.OnClickListener {

	final ProductDetailExchangeClickListener clickListener;

	ExchangeConfirmClickListener(ProductDetailExchangeClickListener clickListener) {
		this.clickListener = clickListener;
		
	}

	@Override
	public void onClick(View v) {	
		if (ProductDetailActivity.getLoadingDialog(clickListener.activity) != null) {
			ProductDetailActivity.getLoadingDialog(clickListener.activity).show();
		}
		// The reply goes to the activity's exchange callback, and the dialog stays open until that
		// callback handles it.
		MallNet.getInstance().exchange(ProductDetailActivity.getDetail(clickListener.activity).get_id(),
				ProductDetailActivity.getExchangeCallBack(clickListener.activity));
	}
}
