/*
 * Shows one prize or product in detail and lets the user exchange it or enter a draw. onCreate
 * sizes the banner image to the screen, finds the views and reads type, score and productId from
 * the intent. initContentView then shows a network error, shows a no-product layout or loads the
 * detail through MallNet. The action button is labelled by type. Its listener, the load, exchange
 * and draw callbacks and the dialogs' listeners use the static accessors to read views and to
 * overwrite type, score, detail and dialog. exchangeOrLottery and the three show*Dialog methods
 * present the outcome of an exchange or draw.
 */
package com.garbera.mq.view.activity.group.score;

import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.ProductDetail;
import com.garbera.mq.data.net.MallNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.shop.PrizeResultActivity;
import com.garbera.mq.view.adapter.gallery.OneImageAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.NoScrollListview;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqDialogNew;
import com.garbera.mq.widget.dialog.MqLoadingDialog;

import unnamed.ProductDetailLotteryCallBack;
import unnamed.ProductDetailExchangeCallBack;
import unnamed.ProductDetailLoadCallBack;
import unnamed.ProductDetailButtonClickListener;
import unnamed.ProductDetailExchangeClickListener;
import unnamed.ProductDetailFinishCallBack;
import unnamed.ProductDetailAddressClickListener;

public class ProductDetailActivity extends BaseActivityR {
    private ImageView productImage;
    private TextView stockView, countView, descView, priceView, limitView, rulesView;
    /**
     * Both start from intent extras with a default of 0; type 1 labels the button as a draw and
     * any other value as an exchange. setType and setScore let callbacks overwrite them.
     */
    private int type, score;
    private ProductDetail detail;
    private MqLoadingDialog loadingDialog;
    private TextView tipView, actionButton, priceTextView;
    /**
     * Replaced by each show*Dialog call, so it holds only the latest result dialog.
     */
    private MqDialogNew dialogNew;
    private MqDialog dialog;
    private LinearLayout errorLayout;
    private ScrollView scrollView;
    private NoScrollListview listView;
    private LinearLayout imagesLayout, contentLayout4;
    private OneImageAdapter imageAdapter;
    /**
     * Null when the intent lacks the extra, which sends initContentView to the contentLayout4
     * branch instead of loading.
     */
    private String productId;

    /**
     * These callbacks are built in field initializers, before onCreate runs. exchangeCallBack and
     * drawCallBack are handed out through accessors, while detailCallBack is used by loadDetail.
     */
    private CallBack exchangeCallBack = new ProductDetailExchangeCallBack(this);

    private CallBack drawCallBack = new ProductDetailLotteryCallBack(this);

    private CallBack detailCallBack = new ProductDetailLoadCallBack(this);

	// Accessors used by the listener and callback classes.
	public static Context getActivityContext(ProductDetailActivity activity) {
		return activity.mContext;
	}

	public static Context getContext(ProductDetailActivity activity) {
		return activity.mContext;
	}

	public static BaseActivityR getActivityRef(ProductDetailActivity activity) {
		return activity.mActivity;
	}

	public static BaseActivityR getHostActivity(ProductDetailActivity activity) {
		return activity.mActivity;
	}

	public static BaseActivityR getContextActivity(ProductDetailActivity activity) {
		return activity.mActivity;
	}

	/**
	 * Reruns initContentView, which checks the network again and reloads the detail when productId
	 * is set.
	 */
	public static void showRules(ProductDetailActivity activity) {
		activity.initContentView();
	}

	/**
	 * Forwards the given type to exchangeOrLottery; the type field is not read on that path.
	 */
	public static void onExchangeStep(ProductDetailActivity activity, int type) {
		activity.exchangeOrLottery(type);
	}

	public static MqLoadingDialog getLoadingDialog(ProductDetailActivity activity) {
		return activity.loadingDialog;
	}

	public static MqLoadingDialog getProgressDialog(ProductDetailActivity activity) {
		return activity.loadingDialog;
	}

	public static MqDialog getDialog(ProductDetailActivity activity) {
		return activity.dialog;
	}

	public static MqDialog setDialog(ProductDetailActivity activity, MqDialog value) {
		activity.dialog = value;
		return value;
	}

	public static TextView getActionButton(ProductDetailActivity activity) {
		return activity.actionButton;
	}

	public static int setScore(ProductDetailActivity activity, int value) {
		activity.score = value;
		return value;
	}

	public static int getScore(ProductDetailActivity activity) {
		return activity.score;
	}

	public static ProductDetail getDetail(ProductDetailActivity activity) {
		return activity.detail;
	}

	public static ProductDetail setDetail(ProductDetailActivity activity, ProductDetail value) {
		activity.detail = value;
		return value;
	}

	public static int getType(ProductDetailActivity activity) {
		return activity.type;
	}

	public static int setType(ProductDetailActivity activity, int value) {
		activity.type = value;
		return value;
	}

	public static CallBack getDrawCallBack(ProductDetailActivity activity) {
		return activity.drawCallBack;
	}

	public static CallBack getExchangeCallBack(ProductDetailActivity activity) {
		return activity.exchangeCallBack;
	}

	public static Gson getGson(ProductDetailActivity activity) {
		return activity.gson;
	}

	public static Gson getGsonInstance(ProductDetailActivity activity) {
		return activity.gson;
	}

	/**
	 * Returns stockView, bound to item_stock.
	 */
	public static TextView getRemainText(ProductDetailActivity activity) {
		return activity.stockView;
	}

	public static LinearLayout getLinksContainer(ProductDetailActivity activity) {
		return activity.imagesLayout;
	}

	public static OneImageAdapter setImageAdapter(ProductDetailActivity activity, OneImageAdapter value) {
		activity.imageAdapter = value;
		return value;
	}

	public static OneImageAdapter getImageAdapter(ProductDetailActivity activity) {
		return activity.imageAdapter;
	}

	/**
	 * Returns the image list view, which onCreate hides.
	 */
	public static NoScrollListview getImageListView(ProductDetailActivity activity) {
		return activity.listView;
	}

	public static ImageView getProductImage(ProductDetailActivity activity) {
		return activity.productImage;
	}

	/**
	 * Returns countView, bound to item_count.
	 */
	public static TextView getNameView(ProductDetailActivity activity) {
		return activity.countView;
	}

	public static TextView getPriceTextView(ProductDetailActivity activity) {
		return activity.priceTextView;
	}

	public static TextView getPriceView(ProductDetailActivity activity) {
		return activity.priceView;
	}

	public static TextView getLimitTextView(ProductDetailActivity activity) {
		return activity.limitView;
	}

	public static TextView getDescTextView(ProductDetailActivity activity) {
		return activity.descView;
	}

	/**
	 * Returns rulesView, bound to item_rules.
	 */
	public static TextView getProcessDescView(ProductDetailActivity activity) {
		return activity.rulesView;
	}

	/**
	 * Returns tipView, bound to item_tip, which onCreate hides for every type.
	 */
	public static TextView getStatementView(ProductDetailActivity activity) {
		return activity.tipView;
	}

    @Override
    public int getLayoutId() {
        return R.layout.activity_productdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("详情");
        scrollView = (ScrollView) findViewById(R.id.content_lay);
        contentLayout4 = (LinearLayout) findViewById(R.id.content_layout_4);
        // Width in device pixels; with 1080 the image becomes 1080×540, and 1081 also gives a
        // height of 540 because integer division truncates.
        int width = MqApplication.getInstance().getDevice()
                .getWidthPixels();
        productImage = (ImageView) findViewById(R.id.product_img);
        // image spans the screen width at a 2:1 ratio
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                width / 2);
        productImage.setLayoutParams(params);
        actionButton = (TextView) findViewById(R.id.btn);
        priceTextView = (TextView) findViewById(R.id.item_retail);
        stockView = (TextView) findViewById(R.id.item_stock);
        descView = (TextView) findViewById(R.id.item_desc);
        countView = (TextView) findViewById(R.id.item_count);
        limitView = (TextView) findViewById(R.id.item_buylimit);
        priceView = (TextView) findViewById(R.id.item_price);
        rulesView = (TextView) findViewById(R.id.item_rules);
        // Created once here and exposed through getLoadingDialog and getProgressDialog.
        loadingDialog = new MqLoadingDialog(this);
        errorLayout = (LinearLayout) findViewById(R.id.nonet_error_lay);
        errorLayout.setOnClickListener(new ProductDetailButtonClickListener(this));
        tipView = (TextView) findViewById(R.id.item_tip);
        imagesLayout = (LinearLayout) findViewById(R.id.item_images_layout);
        listView = (NoScrollListview) findViewById(R.id.item_images_listview);
        listView.setVisibility(View.GONE);
        Intent intent = this.getIntent();
        // Without an intent the defaults stay: type 0, score 0 and a null productId.
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            score = intent.getIntExtra("score", 0);
            productId = intent.getStringExtra("productId");
        }
        // Must follow reading the extras; run earlier, productId would still be null and the
        // no-product layout would always be chosen.
        initContentView();

        // Only type 1 gets the draw label, while 0, 2 or any other value falls to the exchange
        // label; both branches hide tipView.
        switch (type) {
            case 1:
                actionButton.setText("马上抽奖");
                tipView.setVisibility(View.GONE);
                break;
            default:
                actionButton.setText("马上兑换");
                tipView.setVisibility(View.GONE);
                break;
        }
        actionButton.setOnClickListener(new ProductDetailExchangeClickListener(this));
    }

    /**
     * Chooses one of three states: no network shows the error layout, a missing productId shows
     * contentLayout4, otherwise the detail is loaded. The null-productId branch also hides
     * errorLayout.
     */
    private void initContentView() {
        if (!MqApplication.getInstance().isNetWork()) {
            errorLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            contentLayout4.setVisibility(View.GONE);
        } else if (productId == null) {
            errorLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            contentLayout4.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            contentLayout4.setVisibility(View.GONE);
            // The detail request is made only in this branch, so detailCallBack runs only when the
            // network is up and productId is set.
            loadDetail();
        }
    }

    private void loadDetail() {
        MallNet.getInstance().getPrizeActicitiesDetail(productId, detailCallBack);
    }

    /**
     * Shows the submitted toast, then opens PrizeResultActivity with the type parameter rather
     * than the field, an empty string and a callback holding this activity.
     */
    private void exchangeOrLottery(int type) {
        UIUtils.showToast(this, "提交成功!");
        PrizeResultActivity.enterActivity(this, type, "", new ProductDetailFinishCallBack(this));
    }

    /**
     * Built on this activity with an address listener that carries id; coins is appended as text
     * to the title.
     */
    public void showBingoDialog(String coins, String id) {
        dialogNew = new MqDialogNew(this,new ProductDetailAddressClickListener(this,id));
        dialogNew.setTitle("人品爆发~抽中了" + coins);
        dialogNew.setMessage("都说平时要攒RP吧！这不~中奖了呢，快去填写收货信息，让奖品飞向你吧！");
        dialogNew.setButtonText("填写收货信息");
        dialogNew.show();
    }

    /**
     * No button listener is given and the button is hidden, so the dialog shows only the title and
     * the bundled image.
     */
    public void showFailureDialog() {
        dialogNew = new MqDialogNew(mActivity, null);
        dialogNew.setTitle("这次没有中奖，继续努力哦~");
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.pic_1a9);
        dialogNew.setContenView(imageView);
        dialogNew.setBtnShow(false);
        dialogNew.show();
    }

    /**
     * The int coins is joined into the message text, and the button is hidden as in
     * showFailureDialog.
     */
    public void showSuccessDialog(int coins) {
        dialogNew = new MqDialogNew(mActivity, null);
        dialogNew.setTitle("人品爆发~抽中了~");
        dialogNew.setMessage("恭喜~抽中了" + coins + "金币");
        dialogNew.setBtnShow(false);
        dialogNew.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
