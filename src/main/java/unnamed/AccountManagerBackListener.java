/*
 * Click handler that closes the activity's current dialog through dismissDialog and leaves the
 * screen itself open.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.AccountManagerActivity;

public class AccountManagerBackListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    public AccountManagerBackListener(AccountManagerActivity accountManagerActivity) {
        this.activity = accountManagerActivity;
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the unbind confirmation dialog.
        activity.dismissDialog();
    }
}
