package com.garbera.mq.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.data.net.AddressNet;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MQEditTextGroup;
import com.garbera.mq.widget.dialog.MqLoadingDialog;

import unnamed.AddressAreaChooseListener;
import unnamed.AddressEditFocusListener;
import unnamed.AddressFocusToggleListener;
import unnamed.AddressInputTypeClickListener;
import unnamed.AddressInputTypeFocusListener;
import unnamed.AddressPhoneInputTypeFocusListener;
import unnamed.AddressRegionClickListener;
import unnamed.AddressSaveCallBack;
import unnamed.AddressSaveClickListener;

/**
 * Adds a delivery address or edits one: receiver name, phone, region (picked in
 * ChooseAddressActivity) and street address, saved with POST userAddress.
 */
public class MyAddressEditActivity extends BaseActivityR {

	/**
	 * Static, because neither the callback nor the edited model can go in the Intent. They hold
	 * the values of the most recent enterActivityAdd or enterActivityEdit call.
	 */
	private static AddressEditCallBack saveListener;
	private static AddressModel editAddress;

	private AddressModel address;
	private MQEditTextGroup nameGroup;
	private MQEditTextGroup phoneGroup;
	private MQEditTextGroup regionGroup;
	private MQEditTextGroup addressGroup;
	private MqLoadingDialog loadingDialog;
	private boolean regionPickerEnabled = false;

	public static void enterActivityAdd(Context context, AddressEditCallBack listener) {
		saveListener = listener;
		editAddress = null;
		context.startActivity(new Intent(context, MyAddressEditActivity.class));
	}

	public static void enterActivityEdit(Context context, AddressModel model, AddressEditCallBack listener) {
		saveListener = listener;
		editAddress = model;
		context.startActivity(new Intent(context, MyAddressEditActivity.class));
	}

	// Static accessors used by the listener and callback classes
	public static AddressEditCallBack getSaveListener() {
		return saveListener;
	}

	public static AddressModel getAddress(MyAddressEditActivity activity) {
		return activity.address;
	}

	public static MQEditTextGroup getNameGroup(MyAddressEditActivity activity) {
		return activity.nameGroup;
	}

	public static MQEditTextGroup getPhoneGroup(MyAddressEditActivity activity) {
		return activity.phoneGroup;
	}

	public static MQEditTextGroup getRegionGroup(MyAddressEditActivity activity) {
		return activity.regionGroup;
	}

	public static MQEditTextGroup getAddressGroup(MyAddressEditActivity activity) {
		return activity.addressGroup;
	}

	public static MqLoadingDialog getLoadingDialog(MyAddressEditActivity activity) {
		return activity.loadingDialog;
	}

	public static boolean isRegionPickerEnabled(MyAddressEditActivity activity) {
		return activity.regionPickerEnabled;
	}

	public static void setRegionPickerEnabled(MyAddressEditActivity activity, boolean enabled) {
		activity.regionPickerEnabled = enabled;
	}

	public static void openChooseAddress(MyAddressEditActivity activity) {
		activity.openChooseAddress();
	}

	public static void saveAddress(MyAddressEditActivity activity) {
		activity.saveAddress();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_address_edit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		address = editAddress != null ? editAddress : new AddressModel();
		mTitleBar.setTitle(editAddress != null ? "编辑收货地址" : "新增收货地址");
		mTitleBar.setRightText("保存");
		mTitleBar.setRightBtnClickListener(new AddressSaveClickListener(this));

		nameGroup = (MQEditTextGroup) findViewById(R.id.address_name_group);
		phoneGroup = (MQEditTextGroup) findViewById(R.id.address_phone_group);
		regionGroup = (MQEditTextGroup) findViewById(R.id.address_region_group);
		addressGroup = (MQEditTextGroup) findViewById(R.id.address_detail_group);

		if (editAddress != null) {
			nameGroup.setText(address.getRealName());
			phoneGroup.setText(address.getTelephone());
			regionGroup.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getCountyName());
			addressGroup.setText(address.getAddress());
		}

		// The region is only picked, never typed: its field takes no input and opens the chooser
		// on focus or click. The other fields hand their input type to it when they gain focus.
		regionGroup.getEditText().setInputType(InputType.TYPE_NULL);
		regionGroup.setFocusChangeListener(new AddressEditFocusListener(this));
		regionGroup.getEditText().setOnClickListener(new AddressRegionClickListener(this));
		nameGroup.setFocusChangeListener(new AddressFocusToggleListener(this));
		nameGroup.getEditText().setOnClickListener(new AddressInputTypeClickListener(this));
		phoneGroup.setFocusChangeListener(new AddressInputTypeFocusListener(this));
		addressGroup.setFocusChangeListener(new AddressPhoneInputTypeFocusListener(this));

		loadingDialog = new MqLoadingDialog(mActivity);
		loadingDialog.setText_content("保存中");
	}

	/**
	 * The flag makes the next focus change, when the chooser returns, leave the input types alone.
	 */
	private void openChooseAddress() {
		regionPickerEnabled = true;
		ChooseAddressActivity.enterActivity(this, new AddressAreaChooseListener(this));
	}

	/**
	 * Every field is required and the phone must be valid. The body has the address fields and,
	 * when editing, addressId.
	 */
	private void saveAddress() {
		String realName = nameGroup.getText();
		String telephone = phoneGroup.getText();
		String detail = addressGroup.getText();
		if (StringUtil.isNullOrEmpty(realName)) {
			toast("请填写收货人");
			return;
		}
		if (!Validator.isPhone(telephone)) {
			toast("请填写正确的手机号");
			return;
		}
		if (StringUtil.isNullOrEmpty(address.getCountyId())) {
			toast("请选择所在地区");
			return;
		}
		if (StringUtil.isNullOrEmpty(detail)) {
			toast("请填写详细地址");
			return;
		}
		address.setRealName(realName);
		address.setTelephone(telephone);
		address.setAddress(detail);

		JsonObject data = new JsonObject();
		if (!StringUtil.isNullOrEmpty(address.get_id())) {
			data.addProperty("addressId", address.get_id());
		}
		data.addProperty("realName", realName);
		data.addProperty("telephone", telephone);
		data.addProperty("provinceId", address.getProvinceId());
		data.addProperty("cityId", address.getCityId());
		data.addProperty("countyId", address.getCountyId());
		data.addProperty("address", detail);
		loadingDialog.show();
		AddressNet.getInstance().setOrAddAddress(data, new AddressSaveCallBack(this));
	}

	public interface AddressEditCallBack {
		void saveSuccess(AddressModel model);
	}
}
