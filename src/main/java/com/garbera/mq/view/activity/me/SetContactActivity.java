/*
 * Edits a user's phone number and QQ contact. onCreate fills both fields from the stored user and
 * wires the back and notes buttons to SetContactClickListener with codes 0 and 1. submitContact
 * checks the trimmed inputs and builds a JsonObject from the fields that pass; the static bridge
 * lets outside classes call it.
 */
package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.SetContactCallBack;
import unnamed.SetContactClickListener;

/**
 * @category 个人信息-联系方式
 */
public class SetContactActivity extends BaseActivity {

    public EditText phoneEdit;
    public EditText contactEdit;
    private User user;

    private CallBack callBack = new SetContactCallBack(this);

    public static void submitContact(SetContactActivity activity) {
        activity.submitContact();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_contact);
        populateFields();
        findViewById(R.id.btn_left).setOnClickListener(new SetContactClickListener(this, 0));
        findViewById(R.id.btn_notes).setOnClickListener(new SetContactClickListener(this, 1));
    }

    /**
     * The user id comes from the preference key user. With no id or no stored user, the method
     * returns before looking up the fields, leaving phoneEdit and contactEdit null, and
     * submitContact needs both set.
     */
    private void populateFields() {
        String userId = prefManager.get().getString("user", "");
        if(userId.equals(""))
            return;
        user = UserDB.getById(userId);
        if (user != null) {
            phoneEdit = (EditText)findViewById(R.id.phone);
            contactEdit = (EditText)findViewById(R.id.contact);
            if(user.getPhone() != null){
                phoneEdit.setText(user.getPhone());
            }
            if(user.getContact() != null){
                contactEdit.setText(user.getContact());
            }
        }
    }

    private void submitContact() {
        String phone = phoneEdit.getText().toString().trim();
        String contact  = contactEdit.getText().toString().trim();
        Boolean isPhoneNum = Validator.isPhone(phone);
        Boolean isQQ = Validator.isQQ(contact);
        // Checks run in order: both empty, then a non-empty invalid phone, then a non-empty
        // invalid QQ; each shows a toast and stops. Example: an empty phone with a valid QQ
        // passes, and only contact is added.
        if(phone.equals("")&&contact.equals("")){
            UIUtils.showToast(getBaseContext(),"联系方式不能为空!");
            return;
        }
        else if(!phone.equals("")&&isPhoneNum==false){
            UIUtils.showToast(getBaseContext(),getString(R.string.number_invalid));
            return;
        }
        else if(!contact.equals("")&&isQQ==false){
            UIUtils.showToast(getBaseContext(),getString(R.string.qq_invalid));
            return;
        }else if(isPhoneNum || isQQ){
            // 组装联系方式参数
            JsonObject objParams = new JsonObject();
            // The values added are the untrimmed field text, while validation used the trimmed
            // strings.
            if(isPhoneNum)
                objParams.addProperty("phone", phoneEdit.getText().toString());
            if(isQQ){
                objParams.addProperty("contact", contactEdit.getText().toString());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetContactActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetContactActivity");
        MobclickAgent.onPause(this);
    }
}
