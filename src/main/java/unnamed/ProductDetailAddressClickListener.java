/*
 * Opens the receive-address screen with the value 2 and the given url, and attaches a listener
 * that moves the product detail screen to exchange step 2 once the address is submitted.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

public class ProductDetailAddressClickListener implements View.OnClickListener {

	final ProductDetailActivity activity;
	final String url;

	public ProductDetailAddressClickListener(ProductDetailActivity activity,
			String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		ReceiveAddressActivity.enterActivity(ProductDetailActivity.getActivityContext(activity),
				2, url,
				new ProductDetailAddressSubmitListener(this));
	}

}
