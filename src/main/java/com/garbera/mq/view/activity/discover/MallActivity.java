/*
 * Displays a paged list of mall products. onCreate inflates the layout, binds the views and hides
 * the loading and retry panels, attaches the listeners, then builds the adapter over the products
 * list and requests the first page. loadProducts turns an offset and limit into string parameters
 * and passes them to MallNet together with the single productsCallBack. The static accessors and
 * setters take the activity as an argument and expose its private views, list, offset and loading
 * flag to the listener and callback objects it constructs with this.
 */
package com.garbera.mq.view.activity.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.model.MallProduct;
import com.garbera.mq.data.net.MallNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.discover.MallListAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.MallBackClickListener;
import unnamed.MallResetClickListener;
import unnamed.MallItemClickListener;
import unnamed.MallRefreshListener;
import unnamed.MallLoadMoreListener;
import unnamed.MallProductsCallBack;

public class MallActivity extends BaseActivity {

	private RelativeLayout backButton;
	private MqSuperListview productList;

	/**
	 * The same list instance is handed to the adapter in initAdapter and returned by getProducts2.
	 */
	private ArrayList<MallProduct> products = new ArrayList<MallProduct>();
	private MallListAdapter productAdapter;

	private RelativeLayout loadingView;
	private RelativeLayout retryView;

	private boolean loading = false;

	/**
	 * The first request uses offset 0 and limit 10; nothing in this class changes pageSize, and
	 * offset moves only through setOffset.
	 */
	private int pageSize = 10;
	private int offset = 0;

	/**
	 * Created during field initialisation, before onCreate runs, and reused for every product
	 * request.
	 */
	private CallBack productsCallBack = new MallProductsCallBack(this);

	public static RelativeLayout getLoadingView(MallActivity activity) {
		return activity.loadingView;
	}

	public static int getOffset(MallActivity activity) {
		return activity.offset;
	}

	public static int getPageSize(MallActivity activity) {
		return activity.pageSize;
	}

	public static MallListAdapter getProductAdapter(MallActivity activity) {
		return activity.productAdapter;
	}

	public static MqSuperListview getProductList(MallActivity activity) {
		return activity.productList;
	}

	public static ArrayList<MallProduct> getProducts2(MallActivity activity) {
		return activity.products;
	}

	public static RelativeLayout getRetryView(MallActivity activity) {
		return activity.retryView;
	}

	public static boolean isLoading(MallActivity activity) {
		return activity.loading;
	}

	/**
	 * Both setters return the value they store, so a caller can assign and test in one expression.
	 */
	public static boolean setLoading(MallActivity activity, boolean value) {
		activity.loading = value;
		return value;
	}

	public static int setOffset(MallActivity activity, int value) {
		activity.offset = value;
		return value;
	}

	public static void loadProducts(MallActivity activity, int offset, int limit) {
		activity.loadProducts(offset, limit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall);
		// initViews must run first: initListeners and initAdapter dereference the views it looks
		// up, and initAdapter also starts the first network request.
		initViews();
		initListeners();
		initAdapter();
	}

	private void initViews() {
		backButton = (RelativeLayout) findViewById(R.id.back_button);

		loadingView = (RelativeLayout) findViewById(R.id.mall_loading);
		loadingView.setVisibility(View.GONE);
		retryView = (RelativeLayout) findViewById(R.id.retry_layout_list);
		retryView.setVisibility(View.GONE);

		productList = (MqSuperListview) findViewById(R.id.list);

		productList.setRefreshingColor(android.R.color.holo_orange_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_red_light);

	}

	private void initAdapter() {
		productAdapter = new MallListAdapter(MallActivity.this, 0, products);
		productList.setAdapter(productAdapter);
		loadProducts(offset, pageSize);
	}

	private void initListeners() {
		backButton.setOnClickListener(new MallBackClickListener(this));
		retryView.setOnClickListener(new MallResetClickListener(this));
		productList.setOnItemClickListener(new MallItemClickListener(this));
		productList.setRefreshListener(new MallRefreshListener(this));
		productList.setOnMoreListener(new MallLoadMoreListener(this));
	}

	// -------------------------------------------- Network
	// ---------------------------------------------//

	private void loadProducts(int offset, int limit) {
		// Values are sent as strings, so loadProducts(20, 10) sends offset "20" and limit "10".
		Map<String, String> params = new HashMap<String, String>();
		params.put("offset", "" + offset);
		params.put("limit", "" + limit);
		MallNet.getInstance().getProducts(params, productsCallBack);
	}
	// -------------------------------------------- /Network
	// ---------------------------------------------//

}
