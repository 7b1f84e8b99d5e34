/*
 * Lets the user choose a delivery address for a prize award and submit it. onCreate reads the open
 * type and award id, and initViews binds the address card, the add-address row and the submit
 * button. The submit button starts disabled and the content starts hidden. initContentView then
 * requests the address list. Listener, callback and handler objects are each built with this
 * activity, and they reach its private list, selection and views through the static accessors at
 * the bottom. Submitting sends the award id and the selected address id while the loading dialog
 * shows.
 */
package com.garbera.mq.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.data.net.AddressNet;
import com.garbera.mq.data.net.MallNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.dialog.MqLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReceiveAddressAddClickListener;
import unnamed.ReceiveAddressEmptyCallBack;
import unnamed.ReceiveAddressHandler;
import unnamed.ReceiveAddressLoadCallBack;
import unnamed.ReceiveAddressSelectClickListener;
import unnamed.ReceiveAddressSubmitCallBack;
import unnamed.ReceiveAddressSubmitClickListener;

public class ReceiveAddressActivity extends BaseActivityR{
    private TextView submitButton;
    private int openType;
    private String awardId;
    private com.garbera.mq.widget.dialog.MqLoadingDialog loadingDialog;

    private LinearLayout contentLayout5;
    private RelativeLayout addressContainer;
    private LinearLayout addAddressLayout;
    private TextView receiverNameText;
    private TextView phoneText;
    private TextView provinceText;
    private TextView detailText;
    private TextView editButton;
    private TextView hintText;

    /**
     * Never reassigned, so the list returned by getAddressList3 is the one this activity keeps;
     * callers change it in place.
     */
    private List<AddressModel> addressList = new ArrayList<>();
    /**
     * Null until setSelectedAddress is called; submitAward and setDefaultAddress2 both read its
     * id, so a selection must exist first.
     */
    private AddressModel selectedAddress;

    private final int requestAdd = 1000;
    private final int requestEdit = 1001;

    /**
     * Static because an Intent cannot carry a listener; enterActivity stores it before the
     * activity starts, and it persists until the next call.
     */
    public static IReceiveLisenter iReceiveLisenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // openType defaults to 1 when the extra is missing; awardId is null if absent.
        openType = getIntent().getIntExtra("openType", 1);
        awardId = getIntent().getStringExtra("awardId");

        // initViews comes first so the views that the load callback reaches through the accessors
        // are already bound when the request goes out.
        initViews();
        initContentView();
    }

    private void initContentView() {
        AddressNet.getInstance().getAddressList(addressListCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiveaddress;
    }

    private void initViews() {
        mTitleBar.setTitle("收货信息");
        mTitleBar.setLeftImageRes(R.drawable.icon_back);
        submitButton = (TextView)findViewById(R.id.activity_receiveaddress_btn);
        // Nothing in this class enables the button; other code reaches it through getSubmitButton.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new ReceiveAddressSubmitClickListener(this));
        contentLayout5 = (LinearLayout)findViewById(R.id.loading__content);
        // INVISIBLE rather than GONE keeps the content's space in the layout while the list loads.
        contentLayout5.setVisibility(View.INVISIBLE);
        addressContainer  =(RelativeLayout)findViewById(R.id.activity_receiveaddress_address);
        addAddressLayout = (LinearLayout)findViewById(R.id.activity_receiveaddress_addlayout);
        addAddressLayout.setOnClickListener(new ReceiveAddressAddClickListener(this));
        receiverNameText = (TextView)findViewById(R.id.item_receiveaddress_receivername);
        phoneText = (TextView)findViewById(R.id.item_receiveaddress_phone);
        provinceText = (TextView)findViewById(R.id.item_receiveaddress_province);
        detailText = (TextView)findViewById(R.id.item_receiveaddress_detail);
        editButton = (TextView)findViewById(R.id.item_receiveaddress_edit);
        editButton.setOnClickListener(new ReceiveAddressSelectClickListener(this));
        hintText = (TextView)findViewById(R.id.activity_receiveaddress_hint);

        loadingDialog = new MqLoadingDialog(mActivity);
        // The same dialog is reused for every submit; the submit callback can reach it through
        // getLoadingDialog.
        loadingDialog.setText_content("提交中");
    }

    @Override
    public void onNetErrorClick() {
        // A retry after a network error repeats the same list request with the same callback.
        initContentView();
    }

    /**
     * Instance field initializers run when the activity is constructed, before onCreate, so this
     * callback already exists when initContentView first uses it.
     */
    CallBack addressListCallback =
            new ReceiveAddressLoadCallBack(ReceiveAddressActivity.this);

    private void submitAward(){
        JsonObject jo = new JsonObject();
        jo.addProperty("awardId", awardId);
        // get_id is called on selectedAddress, so a null selection throws here, before the dialog
        // is shown.
        jo.addProperty("addressId", selectedAddress.get_id());
        // The dialog is shown before the request starts, so it is visible for the whole round
        // trip.
        loadingDialog.show();
        MallNet.getInstance().submitAwards(jo, new ReceiveAddressSubmitCallBack(ReceiveAddressActivity.this));
    }

    /**
     * Built at construction with this activity and handed out through getHandler.
     */
    private Handler handler = new ReceiveAddressHandler(this);

    /**
     * The listener is stored before startActivity, so it is set by the time the new instance
     * exists.
     */
    public static void enterActivity(Context from, int openType, String awardId, IReceiveLisenter iReceiveLisenter) {
        ReceiveAddressActivity.iReceiveLisenter = iReceiveLisenter;
        Intent intent = new Intent(from, ReceiveAddressActivity.class);
        intent.putExtra("openType", openType);
        intent.putExtra("awardId", awardId);
        from.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setDefaultAddress2(){
        JsonObject jo = new JsonObject();
        jo.addProperty("addressId",selectedAddress.get_id());
        // The server reply goes to a callback object that is given this activity.
        AddressNet.getInstance().setDefaultAddress(jo, new ReceiveAddressEmptyCallBack(ReceiveAddressActivity.this));
    }

    // Static accessors used by the listener, callback and handler classes
    public static AddressModel setSelectedAddress(ReceiveAddressActivity receiveAddressActivity, AddressModel addressModel) {
        receiveAddressActivity.selectedAddress = addressModel;
        return addressModel;

    }

    public static void hideNetError(ReceiveAddressActivity shopMingXiActivity) {
        shopMingXiActivity.hideNetErrorView();
    }

    public static List<AddressModel> getAddressList3(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.addressList;
    }

    public static Gson getGson(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.gson;
    }

    public static Handler getHandler(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.handler;
    }

    /**
     * This and showNetErrorFromSubmit both show the same error view; the two names only tell the
     * list path and the submit path apart where they are called.
     */
    public static void showNetErrorFromList(ReceiveAddressActivity shopMingXiActivity) {
        shopMingXiActivity. showNetErrorView();
    }

    public static void showNetErrorFromSubmit(ReceiveAddressActivity shopMingXiActivity) {
        shopMingXiActivity. showNetErrorView();
    }

    public static AddressModel getSelectedAddress(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.selectedAddress;
    }

    public static RelativeLayout getAddressContainer(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.addressContainer;
    }

    public static LinearLayout getAddAddressLayout(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.addAddressLayout;
    }

    public static TextView getReceiverNameText(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.receiverNameText;
    }

    public static TextView getPhoneText(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.phoneText;
    }

    public static TextView getProvinceText(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.provinceText;
    }

    public static TextView getDetailText(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.detailText;
    }

    public static TextView getSubmitButton(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.submitButton;
    }

    public static LinearLayout getContentLayout(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.contentLayout5;
    }

    /**
     * submitAward is private, so code outside the class reaches it only through this accessor.
     */
    public static void callSubmitAward(ReceiveAddressActivity shopMingXiActivity) {
        shopMingXiActivity. submitAward();
    }

    public static MqLoadingDialog getLoadingDialog(ReceiveAddressActivity shopMingXiActivity) {
        return shopMingXiActivity.loadingDialog;
    }

    /**
     * setDefaultAddress2 is private; this is its only route from outside and needs a selected
     * address.
     */
    public static void callSetDefaultAddress(ReceiveAddressActivity shopMingXiActivity) {
        shopMingXiActivity. setDefaultAddress2();
    }

	/**
	 * The caller of enterActivity supplies this interface; onSubmitSuccess receives a JsonObject.
	 */
	public interface IReceiveLisenter {
	        void onSubmitSuccess(JsonObject jo);
	    }
}
