/*
 * Click handler that only calls the activity's dismissDialogNew. It makes no selection and does no
 * other work.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.AccountManagerActivity;

public class AccountManagerSelectClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    public AccountManagerSelectClickListener(AccountManagerActivity accountManagerActivity) {
        this.activity = accountManagerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialogNew();
    }
}
