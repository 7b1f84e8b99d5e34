/*
 * Shows up to two ProductViews side by side from one inflated layout. setProducts fills or hides
 * each half on its own, and setProductClickListener sends one listener to both halves.
 */
package com.garbera.mq.view.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Product;

public class TwoProductView extends LinearLayout {

    private ProductView leftView;
    private ProductView rightView;
    private ProductView.ProductClickListener clickListener;

    public TwoProductView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_score_two_products, this);
        leftView = (ProductView) this.findViewById(R.id.score_ttcplv_left);
        rightView = (ProductView) this.findViewById(R.id.score_ttcplv_right);

    }

    /**
     * A null product makes its half INVISIBLE rather than GONE, so the half still takes up its
     * space in the layout.
     */
    public void setProducts(Product left, Product right) {

        if (left == null) {
            leftView.setVisibility(INVISIBLE);
        } else {
            leftView.setVisibility(VISIBLE);
            leftView.instantiate(left);
        }

        if (right == null) {
            rightView.setVisibility(INVISIBLE);
        } else {
            rightView.setVisibility(VISIBLE);
            rightView.instantiate(right);
        }
    }

    /**
     * Keeps the listener here and passes the same instance to both child views.
     */
    public void setProductClickListener(ProductView.ProductClickListener listener) {
        clickListener = listener;
        leftView.setProductClickListener(listener);
        rightView.setProductClickListener(listener);
    }

}
