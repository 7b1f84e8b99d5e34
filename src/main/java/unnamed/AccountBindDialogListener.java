/*
 * Closes the dialog that explains why an account could not be bound, through the activity held by
 * the bind callback.
 */
package unnamed;

import android.view.View;

class AccountBindDialogListener implements View.OnClickListener {
    final AccountBindCallBack callback;

    AccountBindDialogListener(AccountBindCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.dismissDialogNew();
    }
}
