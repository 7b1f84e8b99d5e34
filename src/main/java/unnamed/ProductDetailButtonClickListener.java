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
		// Shows the rules through the activity; no request is sent.
		ProductDetailActivity.showRules(activity);
	}

}
