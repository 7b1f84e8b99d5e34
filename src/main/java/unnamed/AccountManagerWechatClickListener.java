package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.AccountManagerActivity;

public class AccountManagerWechatClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    public AccountManagerWechatClickListener(AccountManagerActivity accountManagerActivity) {
        this.activity = accountManagerActivity;
    }

    @Override
    public void onClick(View v) {
        // Only closes the current dialog. No WeChat authorization starts here.
        activity.dismissDialogNew();
    }
}
