/*
 * Receives an app-store update-check result and passes any update info to a dialog task that runs
 * on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.qihoo.appstore.updatelib.AppInfo;
import com.qihoo.appstore.updatelib.UpdateManager;

class AppStoreCheckListener implements
        UpdateManager.CheckUpdateListener {
    final UpdateInfoCallback callback;

    AppStoreCheckListener(UpdateInfoCallback updateInfoCallback) {
        callback = updateInfoCallback;
    }

    @Override
    public void onResult(boolean hasResult, Bundle bundle) {
        AppInfo appInfo = ((AppInfo) bundle.get("UpdateInfo"));
        if (appInfo == null)
            return;
        // Only an Activity can run UI-thread work here. With any other context, the update that
        // was found is dropped and nothing is shown.
        if (callback.context instanceof Activity) {
            ((Activity) callback.context).runOnUiThread(new ShowUpdateDialogTask(this, appInfo));
        }
    }

}
