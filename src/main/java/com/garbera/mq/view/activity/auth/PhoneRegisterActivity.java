/*
 * Shows a phone-number entry screen that serves either registration or binding a phone number,
 * depending on a mode the caller sets through enterActivity before the screen starts.
 * enterActivity writes entryMode and loginCallback into static fields, and onCreate and initViews
 * read them to choose the title, hide the bind layout and offer the right-hand title action. A
 * LocalLoginCallback is installed for third-party login only when a login callback was supplied.
 * The callbacks, watcher and listeners are separate classes that receive this activity, and the
 * static getters and setter give them access to its private views and dialogs.
 */
package com.garbera.mq.view.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.base.BaseThirdLoginActivity;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.widget.MQEditTextGroup;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqDialogNew;

import unnamed.DismissDialogAndFinishListener;
import unnamed.DismissDialogListener;
import unnamed.FeedbackClickListener;
import unnamed.LocalLoginCallback;
import unnamed.OpenSexAgeSettingListener;
import unnamed.PhoneRegisterCallBack;
import unnamed.PhoneBindCaptchaCallBack;
import unnamed.PhoneRegisterTextWatcher;
import unnamed.PhotoDialogClickListener;
import unnamed.SendCaptchaClickListener;
import com.garbera.mq.view.base.BaseActivityR;

public class PhoneRegisterActivity extends BaseThirdLoginActivity {


    /**
     * Both callbacks are built during field initialization, so they hold this activity before
     * onCreate has run and before any view field is assigned.
     */
    public CallBack checkCallBack = new PhoneRegisterCallBack(this);
    public CallBack sendCallBack = new PhoneBindCaptchaCallBack(this);

    private MqButton nextButton;

    private MQEditTextGroup phoneInputGroup;

    private MqDialogNew tipDialog;
    private MqDialog confirmDialog;

    private LinearLayout bindLayout;

    /**
     * Being static, the value set by one enterActivity call stays in effect for every later
     * instance until enterActivity sets it again.
     */
    private static int entryMode = 0; // 0是注册，其他值是绑定手机号，4时可以跳过

    private BottomSelectDialog selectDialog;

    /**
     * Also static, so it is shared by all instances and replaced only by the next enterActivity
     * call.
     */
    public static ILocalCallback<User> loginCallback;


    public static int getEntryMode() {
        return entryMode;
    }

    public static BaseActivityR getBaseActivity(PhoneRegisterActivity activity) {
        return activity.mActivity;
    }

    public static MqDialog getConfirmDialog(PhoneRegisterActivity activity) {
        return activity.confirmDialog;
    }

    public static MqButton getNextButton(PhoneRegisterActivity activity) {
        return activity.nextButton;
    }

    public static MQEditTextGroup getPhoneInputGroup(PhoneRegisterActivity activity) {
        return activity.phoneInputGroup;
    }

    public static MqDialogNew getTipDialog(PhoneRegisterActivity activity) {
        return activity.tipDialog;
    }

    public static void setTipDialog(PhoneRegisterActivity activity, MqDialogNew value) {
        activity.tipDialog = value;
    }

    /**
     * The statics are assigned before startActivity because the new instance reads them in
     * onCreate; the Intent carries no extras, so mode and callback reach the activity only through
     * these fields.
     */
    public static void enterActivity(Context context, int mode, ILocalCallback<User> callback) {
        entryMode = mode;
        loginCallback = callback;
        Intent intent = new Intent(context, PhoneRegisterActivity.class);
        context.startActivity(intent);
    }

    TextWatcher phoneWatcher = new PhoneRegisterTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // The local login callback is set only when a caller passed one, and it is set before
        // initThirdLogin, which runs in either case.
        if (loginCallback != null) {
            setThirdLoginCallBack(new LocalLoginCallback(this));
        }
        initThirdLogin();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_register;
    }

    private void initViews() {
        bindLayout = (LinearLayout) findViewById(R.id.bind_layout);

        // Any non-zero mode, for example 2 or 4, hides the bind layout and uses the binding title;
        // mode 4 additionally gets right-hand title text from the next check.
        if (entryMode != 0) {
            bindLayout.setVisibility(View.GONE);
            mTitleBar.setTitle("绑定手机号");
        } else {
            mTitleBar.setTitle(R.string.phone_register);
        }

        if (entryMode == 4) {
            mTitleBar.setRightText("跳过");
        }

        phoneInputGroup = (MQEditTextGroup) findViewById(R.id.phone_input_group);

        nextButton = (MqButton) findViewById(R.id.next_button);


        // The watcher instance created at field initialization is the one attached here.
        phoneInputGroup.getEditText().addTextChangedListener(phoneWatcher);

        nextButton.setOnClickListener(new SendCaptchaClickListener(this));  // 注册按钮事件

        mTitleBar.setRightBtnClickListener(new OpenSexAgeSettingListener(this));


        phoneInputGroup.hideDivider();

        // The dialog is built with two listeners bound to this activity and given its button
        // labels, but it is not shown here; other classes reach it through getConfirmDialog.
        confirmDialog = new MqDialog(mActivity, new DismissDialogListener(this), new DismissDialogAndFinishListener(this));
        confirmDialog.setLeftButtonText("取消");
        confirmDialog.setRightButtonText("确定");

        findViewById(R.id.skip_view).setOnClickListener(new PhotoDialogClickListener(this));
    }


    // 选择对话框
    public void showPhotoDialog() {
        // A new dialog is built on every call and replaces the previous reference; tapping outside
        // it dismisses it.
        selectDialog = new BottomSelectDialog(mActivity, "意见反馈", new FeedbackClickListener(this));
        selectDialog.setCanceledOnTouchOutside(true);
        selectDialog.show();
    }


    // 取消注册
    @Override
    public void onBackPressed() {

        // In mode 4 a back press does nothing at all.
        if (entryMode == 4) {
            return;
        }

        // The transition override must come right after finish to apply to this exit; mode 0
        // slides out to the right, while other modes keep the default animation.
        finish();
        if (entryMode == 0) {
            overridePendingTransition(R.anim.translate_hold_on,
                    R.anim.translate_move_out_to_right);
        }
        super.onBackPressed();
    }
}
