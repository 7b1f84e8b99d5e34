/*
 * Passes the end of a sync on to an optional UI callback as onSucceed(null), logging first. A null
 * callback means nothing happens, and onFail is empty, so a failure reported here is not
 * forwarded.
 */
package unnamed;

import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.base.ILocalCallback;

public class SyncFinishCallback implements ILocalCallback {
    final SyncManager syncManager ;
    final ILocalCallback callback;

    public SyncFinishCallback(final SyncManager syncManager, ILocalCallback callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object result) {
        handleSucceed((Void) result);
    }

    public void handleSucceed(Void result) {
        if (callback != null) {
            LogUtils.LOGE(SyncManager.getTag(), "  dealSyncFinish end");

            callback.onSucceed(null);
        }
    }

    @Override
    public void onFail(String error) {

    }
}
