/*
 * Left-button handler for the ignore confirmation dialog. It dismisses the dialog held by the sync
 * activity and leaves the item untouched.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.SyncActivity;

class SyncIgnoreCancelListener implements View.OnClickListener {
    final SyncIgnoreClickListener owner;

    SyncIgnoreCancelListener(SyncIgnoreClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        SyncActivity.getDialog(owner.adapter.activity).dismiss();
    }
}
