/*
 * Closes the update dialog that ShowUpdateDialogTask created and stored on the app's
 * UpdateManager.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.manager.UpdateManager;

class DismissClickListener implements View.OnClickListener {
    final ShowUpdateDialogTask task;

    DismissClickListener(ShowUpdateDialogTask showUpdateDialogTask) {
        task = showUpdateDialogTask;
    }

    @Override
    public void onClick(View v) {
        UpdateManager.getUpdateDialog(task.listener.callback.manager).dismiss();
    }
}
