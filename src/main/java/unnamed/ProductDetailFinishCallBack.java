/*
 * Finishes the product detail activity when a local operation reports success and ignores
 * failures.
 */
package unnamed;

import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class ProductDetailFinishCallBack implements ILocalCallback {
	final ProductDetailActivity activity;

	public ProductDetailFinishCallBack(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(String reason) {

	}

	@Override
	public void onSucceed(Object obn) {
		// The result is cast to Void, so only null passes; a non-null object of another type
		// throws ClassCastException.
		finishActivity((Void) obn);
	}

	public void finishActivity(Void obn) {
		activity.finish();
	}
}
