/*
 * Opens the product detail screen for a tapped product, first recording one of two analytics
 * events by product type, then passing the product id, its type and the user's current score as
 * intent extras.
 */
package unnamed;

import android.content.Intent;

import com.garbera.mq.data.model.Product;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;
import com.garbera.mq.view.score.ProductView;
import com.umeng.analytics.MobclickAgent;

public class ScoreExchangeProductClickListener implements ProductView.ProductClickListener {
    final ScoreExchangeActivity activity;

    public ScoreExchangeProductClickListener(final ScoreExchangeActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onProductClick(Product product) {
        Intent intent = new Intent(this.activity, ProductDetailActivity.class);
        int type = product.getType();
        // Type 1 records the lottery event; every other type records the exchange event.
        if (1 == type){
            MobclickAgent.onEvent(this.activity, "com_mq_lottery_action");
        }else {
            MobclickAgent.onEvent(this.activity, "com_mq_gold_exchangeAction");
        }
        intent.putExtra("productId", product.get_id());
        intent.putExtra("type", type);
        intent.putExtra("score", ScoreExchangeActivity.getCurrentScore(this.activity));
        this.activity.startActivity(intent);
    }

}
