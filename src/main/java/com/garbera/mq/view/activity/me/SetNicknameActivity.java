/*
 * Edits the nickname. onCreate hides the third-party nickname group, prefills the field from the
 * nickname extra and wires the back and save buttons to SetNicknameClickListener with codes 0 and
 * 1. validateAndSubmit, also reachable through its static bridge, checks the text and sends it
 * with AuthNet.setNickName; the reply goes to SetNicknameCallBack.
 */
package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.SetNicknameCallBack;
import unnamed.SetNicknameClickListener;

/**
 * @category 个人信息-昵称
 */
public class SetNicknameActivity extends BaseActivity {
    private EditText nicknameEdit;

    private AuthNet authNet = AuthNet.getInstance();
    private CallBack callBack = new SetNicknameCallBack(this);

    public static boolean validateAndSubmit(SetNicknameActivity activity) {
        return activity.validateAndSubmit();
    }

    public static EditText getNicknameEdit(SetNicknameActivity activity) {
        return activity.nicknameEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nickname);
        findViewById(R.id.third_party_nickname_group).setVisibility(View.GONE);
        nicknameEdit = (EditText)findViewById(R.id.nickname);

        // getExtras is read without a null check, so the starting intent must carry extras.
        Bundle args = getIntent().getExtras();
        nicknameEdit.setText(args.getString("nickname"));
        findViewById(R.id.btn_left).setOnClickListener(new SetNicknameClickListener(this, 0));
        findViewById(R.id.btn_nickname_save).setOnClickListener(new SetNicknameClickListener(this, 1));
    }

    private boolean validateAndSubmit() {
        // The text is not trimmed, so spaces count toward the length and reach
        // Validator.isValidNickname as typed.
        String nickname = nicknameEdit.getText().toString();
        if (null == nickname || nickname.length() == 0) {
            UIUtils.showToast(getBaseContext(), getString(R.string.nickname_empty));
            return false;
        }
        Boolean isNickname =  Validator.isValidNickname(nickname);
        if(!isNickname){
            UIUtils.showToast(getBaseContext(), getString(R.string.nickname_invalid));
        }else{
            JsonObject objParams = new JsonObject();
            objParams.addProperty("nickname", nickname);
            authNet.setNickName(objParams, callBack);
        }
        // Returns true as soon as the request is sent, not when the server answers; it returns
        // false after either toast.
        return isNickname;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetNicknameActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetNicknameActivity");
        MobclickAgent.onPause(this);
    }
}
