/*
 * Click handler whose only action is the activity's dismissDialogNew. It binds nothing and starts
 * no request.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.AccountManagerActivity;

public class AccountManagerBindClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    public AccountManagerBindClickListener(AccountManagerActivity accountManagerActivity) {
        this.activity = accountManagerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialogNew();
    }
}
