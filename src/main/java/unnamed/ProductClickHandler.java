package unnamed;

import android.view.View;

import com.garbera.mq.data.model.Product;
import com.garbera.mq.view.score.ProductView;

/**
 * Passes a click on the cell to the product click listener with the product the cell shows. Does
 * nothing while no listener is set.
 */
public class ProductClickHandler implements View.OnClickListener {

    final ProductView view;
    final Product product;

    public ProductClickHandler(ProductView view, Product product) {
        this.view = view;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (ProductView.getProductClickListener(view) != null) {
            ProductView.getProductClickListener(view).onProductClick(product);
        }
    }
}
