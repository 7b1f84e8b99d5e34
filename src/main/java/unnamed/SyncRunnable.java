/*
 * Wraps SyncManager.handleSyncFinish with its manager and UI callback, so the finish step can run
 * wherever a Runnable is accepted.
 */
package unnamed;

import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.view.base.ILocalCallback;

public class SyncRunnable implements Runnable {
    final SyncManager syncManager;
    final ILocalCallback callback;

    public SyncRunnable(final SyncManager syncManager, ILocalCallback callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        SyncManager.handleSyncFinish(syncManager, callback);
    }
}
