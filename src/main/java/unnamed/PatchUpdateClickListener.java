/*
 * Starts the app-store patch update for the AppInfo found by the check, using the context held by
 * UpdateInfoCallback.
 */
package unnamed;

import android.view.View;

import com.qihoo.appstore.updatelib.UpdateManager;

class PatchUpdateClickListener implements View.OnClickListener {
    final ShowUpdateDialogTask task;
    PatchUpdateClickListener(ShowUpdateDialogTask showUpdateDialogTask) {
        task = showUpdateDialogTask;
    }

    public void onClick(View view) {
        UpdateManager.doPatchUpdate(task.listener.callback.context, task.info);
    }
}
