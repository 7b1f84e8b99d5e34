/*
 * Right-button handler of the sync failure dialog. It dismisses the dialog and asks the sync
 * activity to start the sync again, without logging out.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.SyncNewActivity;

class SyncNewRetryClickListener implements View.OnClickListener{
    final SyncNewProgressListener owner;

    SyncNewRetryClickListener(SyncNewProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        SyncNewActivity.getDialog(owner.activity).dismiss();
        SyncNewActivity.requestStartSync(owner.activity);

    }

}
