/*
 * Runs the sync tasks once login succeeds, passing on the activity and UI callback this object was
 * built with.
 */
package unnamed;

import android.app.Activity;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.base.ILocalCallback;

public class LoginSyncCallback implements ILocalCallback {
    final SyncManager syncManager;
    final Activity activity;
    final ILocalCallback callback;

    public LoginSyncCallback(SyncManager syncManager, Activity activity, ILocalCallback callback) {
        this.syncManager = syncManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object o) {
        // The result is cast to User but never read; only the fact of success drives the sync.
        handleLogin((User) o);
    }

    public void handleLogin(User user) {
        LogUtils.LOGE(SyncManager.getTag(), "  syncLoginData ：");

        // Hands the same manager, activity and callback to SyncManager, so the later sync steps
        // report to the caller of the login.
        SyncManager.runSyncTasks(syncManager, activity, callback);
    }

    @Override
    public void onFail(String error) {
        // A login failure passes the error text on to the callback.
        if (callback != null)
            callback.onFail(error);
    }
}
