package com.garbera.mq.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.data.net.AddressNet;
import com.garbera.mq.view.adapter.me.AddressAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBar;
import com.garbera.mq.widget.dialog.MqBottomDialog;
import com.garbera.mq.widget.dialog.MqDialogNew;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddAddressClickListener;
import unnamed.AddressItemClickListener;
import unnamed.AddressListCallBack;
import unnamed.AddressListHandler;
import unnamed.AddressRefreshClickListener;

/**
 * The user's delivery addresses: list, add, edit, delete and set default. Opened from the user
 * info screen (TYPE_ME) or to pick the address of an award (TYPE_PRODUCT), where tapping a row
 * hands it to the select callback and closes the screen.
 */
public class MyAddressActivity extends BaseActivityR implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

	public static final int TYPE_ME = 0;
	public static final int TYPE_PRODUCT = 1;

	/**
	 * Static, like the other screens' callbacks, because a callback cannot go in the Intent. They
	 * hold the values of the most recent enterActivityForProduct call.
	 */
	private static AddressSelectCallback selectCallback;
	private static AddressModel selectedAddress;

	private int type = TYPE_ME;
	private MqSuperListview listView;
	private View emptyView;
	private AddressAdapter adapter;
	private List<AddressModel> addressList = new ArrayList<AddressModel>();
	private AddressModel currentAddress;
	private MqDialogNew confirmDialog;
	private MqBottomDialog bottomDialog;
	private Handler handler = new AddressListHandler(this);

	public static void enterActivityForMe(Context context) {
		Intent intent = new Intent(context, MyAddressActivity.class);
		intent.putExtra("type", TYPE_ME);
		context.startActivity(intent);
	}

	public static void enterActivityForProduct(Context context, AddressSelectCallback callback, AddressModel selected) {
		selectCallback = callback;
		selectedAddress = selected;
		Intent intent = new Intent(context, MyAddressActivity.class);
		intent.putExtra("type", TYPE_PRODUCT);
		context.startActivity(intent);
	}

	// Static accessors used by the listener, callback and handler classes
	public static List getAddressList2(MyAddressActivity activity) {
		return activity.addressList;
	}

	public static MqSuperListview getListView(MyAddressActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyAddressActivity activity) {
		return activity.emptyView;
	}

	public static AddressAdapter getAdapter(MyAddressActivity activity) {
		return activity.adapter;
	}

	public static Handler getHandler(MyAddressActivity activity) {
		return activity.handler;
	}

	public static Gson getGson(MyAddressActivity activity) {
		return activity.gson;
	}

	public static TitleBar getTitleBar(MyAddressActivity activity) {
		return activity.mTitleBar;
	}

	public static int getType(MyAddressActivity activity) {
		return activity.type;
	}

	public static MqDialogNew getConfirmDialog(MyAddressActivity activity) {
		return activity.confirmDialog;
	}

	public static void setConfirmDialog(MyAddressActivity activity, MqDialogNew dialog) {
		activity.confirmDialog = dialog;
	}

	public static MqBottomDialog getBottomDialog(MyAddressActivity activity) {
		return activity.bottomDialog;
	}

	public static void setBottomDialog(MyAddressActivity activity, MqBottomDialog dialog) {
		activity.bottomDialog = dialog;
	}

	public static AddressModel getCurrentAddress(MyAddressActivity activity) {
		return activity.currentAddress;
	}

	public static void setCurrentAddress(MyAddressActivity activity, AddressModel address) {
		activity.currentAddress = address;
	}

	public static void loadAddressList(MyAddressActivity activity) {
		activity.loadAddressList();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_address;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", TYPE_ME);
		mTitleBar.setTitle(type == TYPE_PRODUCT ? "选择收货地址" : "我的收货地址");
		mTitleBar.setRightText("新增");
		mTitleBar.setRightBtnClickListener(new AddAddressClickListener(this));

		listView = (MqSuperListview) findViewById(R.id.address_list);
		adapter = new AddressAdapter(this, addressList, new AddressItemClickListener(this), type);
		if (type == TYPE_PRODUCT) {
			adapter.setSelectAddress(selectedAddress);
		}
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		listView.setOnItemClickListener(this);

		// The empty view is shown when the list could not be loaded; a tap retries.
		emptyView = findViewById(R.id.address_empty_view);
		emptyView.setOnClickListener(new AddressRefreshClickListener(this));

		loadAddressList();
	}

	private void loadAddressList() {
		listView.showLoading();
		AddressNet.getInstance().getAddressList(new AddressListCallBack(this));
	}

	@Override
	public void onRefresh() {
		loadAddressList();
	}

	/**
	 * Only the product mode picks an address: the row's address goes to the select callback and
	 * the screen closes. In the user's own mode a row does nothing; its buttons act instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (type != TYPE_PRODUCT || position < 0 || position >= addressList.size()) {
			return;
		}
		if (selectCallback != null) {
			selectCallback.afterSelect(addressList.get(position));
		}
		finish();
	}

	public interface AddressSelectCallback {
		void afterSelect(AddressModel address);
	}
}
