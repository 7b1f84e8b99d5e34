/*
 * Shows the outcome of one award exchange: product image and name, coins spent, how it was won,
 * order status, shipping contact and, when present, delivery and order number. onCreate finds the
 * views first. loadDetail then requests the detail for the intent's "awardId" through ProductNet,
 * or shows the network error layout when offline. Only after that is a click listener attached to
 * that layout. The MyAwardResultCallBack uses the static accessors to set invalidHint and to hand
 * the parsed detail and an optional JsonObject to showDetail.
 */
package com.garbera.mq.view.activity.group.score;

import com.google.gson.Gson;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.ProductExchangeDetail;
import com.garbera.mq.data.net.ProductNet;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.base.BaseActivityR;

import unnamed.MyAwardResultClickListener;
import unnamed.MyAwardResultCallBack;

public class MyAwardResultActivity extends BaseActivityR {
    private TextView statusView, scoreView, nameView, typeView, realNameView, phoneView, addressView, deliveryView, orderNumberView;
    private LinearLayout shippingLayout, orderInfoLayout, networkErrorLayout;
    private ScrollView scrollView;
    private ImageView productImage;
    // when set, a cancelled order is shown as expired for missing shipping info
    private boolean invalidHint = false;

	// Accessors used by the listener and callback classes.
	public static Gson getGson(MyAwardResultActivity activity) {
		return activity.gson;
	}

	public static void bindDetailFor(MyAwardResultActivity activity, ProductExchangeDetail detail, JsonObject jsonObject) {
		activity.showDetail(detail, jsonObject);
	}

	public static void loadDetailFor(MyAwardResultActivity activity) {
		activity.loadDetail();
	}

	/**
	 * Must be set before bindDetailFor runs, since showDetail reads it only while choosing the
	 * status text for status 2.
	 */
	public static boolean setInvalidHint(MyAwardResultActivity activity, boolean value) {
		activity.invalidHint = value;
		return value;
	}

    @Override
    public int getLayoutId() {
        return R.layout.activity_myaward_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews comes first because loadDetail toggles networkErrorLayout and scrollView,
        // which are null until it has run.
        initViews();
        loadDetail();
        initContentView();
    }

    private void initContentView() {
        networkErrorLayout.setOnClickListener(new MyAwardResultClickListener(this));
    }

    private void loadDetail() {
        // The title is set on every call, including each retry after a network error.
        mTitleBar.setTitle("兑换结果");
        if (MqApplication.getInstance().isNetWork()) {
            Intent intent = getIntent();
            // Read from the launching intent on each call; a missing extra yields null, which is
            // passed on as the id.
            String id = intent.getStringExtra("awardId");
            ProductNet.getInstance().getProductDetail(id, new MyAwardResultCallBack(this));
            networkErrorLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            networkErrorLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    private void showDetail(ProductExchangeDetail orderDetail, JsonObject jsonObject) {
        // Adding "" turns the value into a String, so setText shows the number as text instead of
        // taking a numeric argument as a string resource id.
        scoreView.setText(orderDetail.getUseScore() + "");
        nameView.setText(orderDetail.getName() != null ? orderDetail.getName() : "");
        if (orderDetail.getType() == 3) {
            ImageLoaderManager.getInstance().disPlayImage(productImage, "drawable://" + R.drawable.pic_f7);
            typeView.setText("趣味大转盘");
        } else {
            ImageLoaderManager.getInstance().disPlayImage(productImage, orderDetail.getThumbnail());
            if (orderDetail.getType() == 0) {
                typeView.setText("金币兑换");
            } else if (orderDetail.getType() == 1) {
                typeView.setText("金币抽奖");
            } else if (orderDetail.getType() == 2) {
                typeView.setText("限时特惠");
            }
        }

        // Status 2 and 4 hide the shipping block. Status 2 shows the expired message when
        // invalidHint is true and otherwise the same cancelled text as 4. Status 3 and every
        // unlisted status, such as 0 or 1, keep shipping visible, with 3 marked shipped and the
        // rest not yet shipped.
        if (orderDetail.getStatus() == 2) {
            if (invalidHint) {
                statusView.setText("未填写收货信息，超过30日已失效");
            } else {
                statusView.setText("订单已取消");
            }
            shippingLayout.setVisibility(View.GONE);
        } else if (orderDetail.getStatus() == 3) {
            statusView.setText("已发货");
            shippingLayout.setVisibility(View.VISIBLE);
        } else if (orderDetail.getStatus() == 4) {
            statusView.setText("订单已取消");
            shippingLayout.setVisibility(View.GONE);
        } else {
            statusView.setText("未发货");
            shippingLayout.setVisibility(View.VISIBLE);
        }

        // A null JsonObject hides the order block. An object lacking orderDelivery or orderNumber
        // shows an empty string for that field, because JsonObject.get returns null for an absent
        // key.
        if (jsonObject != null) {
            orderInfoLayout.setVisibility(View.VISIBLE);
            String delivery = (jsonObject.get("orderDelivery") == null ? "" : jsonObject.get("orderDelivery").getAsString());
            String number = (jsonObject.get("orderNumber") == null ? "" : jsonObject.get("orderNumber").getAsString());
            deliveryView.setText(delivery);
            orderNumberView.setText(number);
        } else {
            orderInfoLayout.setVisibility(View.GONE);
        }

        // Each contact field falls back to an empty string when the detail holds null.
        realNameView.setText(orderDetail.getRealName() != null ? orderDetail.getRealName() : "");
        phoneView.setText(orderDetail.getTelephone() != null ? orderDetail.getTelephone() : "");
        addressView.setText(orderDetail.getAddress() != null ? orderDetail.getAddress() : "");
    }

    /**
     * Looks up every view the other methods touch; networkErrorLayout is bound to the empty_layout
     * view.
     */
    private void initViews() {
        productImage = (ImageView) findViewById(R.id.product_image);
        nameView = (TextView) findViewById(R.id.product_name);
        scoreView = (TextView) findViewById(R.id.product_score);
        statusView = (TextView) findViewById(R.id.product_status);
        typeView = (TextView) findViewById(R.id.product_type);
        addressView = (TextView) findViewById(R.id.product_address);
        phoneView = (TextView) findViewById(R.id.product_phone);
        realNameView = (TextView) findViewById(R.id.product_real_name);
        shippingLayout = (LinearLayout) findViewById(R.id.product_shipping_layout);
        orderInfoLayout = (LinearLayout) findViewById(R.id.product_order_layout);
        deliveryView = (TextView) findViewById(R.id.product_delivery);
        orderNumberView = (TextView) findViewById(R.id.product_order_number);
        networkErrorLayout = (LinearLayout) findViewById(R.id.empty_layout);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
    }
}
