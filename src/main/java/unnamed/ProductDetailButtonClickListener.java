package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ProductDetailActivity;

public class ProductDetailButtonClickListener implements View.OnClickListener {

	final ProductDetailActivity activity;

	public ProductDetailButtonClickListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The network error layout: loads the detail again through the activity.
		ProductDetailActivity.showRules(activity);
	}

}
