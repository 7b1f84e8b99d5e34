/*
 * Click handler that only calls the activity's dismissDialogNew. No QQ authorization or request is
 * started here.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.AccountManagerActivity;

public class AccountManagerQqClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    public AccountManagerQqClickListener(AccountManagerActivity accountManagerActivity) {
        this.activity = accountManagerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialogNew();
    }
}
