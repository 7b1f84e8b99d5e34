/*
 * Fills a product card from a Product: the name, one or two score numbers, a stock badge chosen by
 * type and remaining count, and a thumbnail loaded through ImageLoaderManager. The constructor
 * inflates the layout and caches the child views, so instantiate relies on them being present.
 * Each instantiate call first resets the visibilities it controls, so a reused view can be filled
 * again without leftovers. A click listener is stored separately and read back through the static
 * getter. The click handler built in instantiate is given this view and the product.
 */
package com.garbera.mq.view.score;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Product;
import com.garbera.mq.manager.ImageLoaderManager;

import unnamed.ProductClickHandler;

public class ProductView extends LinearLayout {

    public interface ProductClickListener {
        void onProductClick(Product product);
    }

    private Context context;
    private ImageView thumbnailImage;
    private TextView nameText;
    private TextView useScoreText;
    private TextView scoreText;
    private ImageView stockBadge;
    private ImageView iconImage;
    private ProductClickListener clickListener;

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_score_product, this);
        nameText = (TextView) this.findViewById(R.id.score_product_name);
        iconImage = (ImageView) this.findViewById(R.id.score_product_icon);
        useScoreText = (TextView) this.findViewById(R.id.score_product_use_score);
        scoreText = (TextView) this.findViewById(R.id.score_product_score);
        stockBadge = (ImageView) this.findViewById(R.id.score_product_stock_badge);
        thumbnailImage = (ImageView) this.findViewById(R.id.score_product_thumbnail);
    }

    /**
     * A null product returns at once and leaves whatever the view showed before unchanged.
     */
    public void instantiate(Product product) {
        if (product == null)
            return;

        String name = product.getName();
        String thumbnail = product.getThumbnail();
        Integer useScore = product.getUseScore();
        Integer remain = product.getRemain();
        Integer score = product.getScore();

        nameText.setText(name);
        // Both score texts are made visible first so that an INVISIBLE left by an earlier call
        // does not carry over; the branches below only ever hide them.
        useScoreText.setVisibility(View.VISIBLE);
        scoreText.setVisibility(View.VISIBLE);

        // Examples: useScore null and score 50 shows only useScoreText as "50"; useScore 30 and
        // score 50 shows both; both 50 shows only useScoreText, because equals compares the
        // Integer values and the repeated number is hidden.
        if (useScore == null && score == null) {
            useScoreText.setVisibility(View.INVISIBLE);
            scoreText.setVisibility(View.INVISIBLE);
        } else if (useScore == null) {
            scoreText.setVisibility(View.INVISIBLE);
            useScoreText.setText("" + score);
        } else if (score == null) {
            scoreText.setVisibility(View.INVISIBLE);
            useScoreText.setText("" + useScore);
        } else {
            useScoreText.setText("" + useScore);
            scoreText.setText("" + score);
            if (score.equals(useScore))
                scoreText.setVisibility(View.INVISIBLE);
        }

        // 处理库存标签
        if (product.getType() == 1) {
            // Type 1 always shows the badge: a null or zero remain picks icon_type_lingguang, and
            // any other value picks icon_type_suibiannling.
            stockBadge.setVisibility(View.VISIBLE);
            // 随便领光了
            if (remain == null || remain == 0)
                stockBadge.setImageResource(R.drawable.icon_type_lingguang);
            else // 随便领
                stockBadge.setImageResource(R.drawable.icon_type_suibiannling);
        } else {
            // For other types, the badge shows only when remain is 0; otherwise it is hidden.
            if (remain == null || remain != 0) {
                // Unlike type 1, a null remain counts as not zero here, so the badge is hidden.
                stockBadge.setVisibility(View.INVISIBLE);
            } else {
                stockBadge.setVisibility(View.VISIBLE);
                stockBadge.setImageResource(R.drawable.icon_type_lingguang);
            }
        }

        // The thumbnail string is passed as it is, even when null.
        ImageLoaderManager.getInstance().disPlayImage(thumbnailImage, thumbnail);

        // A new click listener replaces the one set by the previous instantiate call.
        this.setOnClickListener(new ProductClickHandler(this, product));
    }


    public void setProductClickListener(ProductClickListener listener) {
        clickListener = listener;
    }

    /**
     * Returns null until setProductClickListener has been called on the given view.
     */
    public static ProductClickListener getProductClickListener(ProductView p) {
        return p.clickListener;
    }

}
