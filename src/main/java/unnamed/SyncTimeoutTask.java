/*
 * Ends a sync that has run too long. It marks the sync cancelled, and if the record or goal step
 * has not reported yet, it logs both states to file, clears the syncing flag and fails the UI
 * callback. If both steps have already reported, only the cancel flag changes.
 */
package unnamed;

import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.base.ILocalCallback;

public class SyncTimeoutTask implements Runnable {
    final SyncManager syncManager;
    final ILocalCallback callback;

    public SyncTimeoutTask(final SyncManager syncManager, ILocalCallback callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This is set first, so record and goal callbacks arriving later see the cancel and return
        // without changing state.
        SyncManager.setSyncCancelled(syncManager, true);

        // a state of 0 means that step has not called back yet
        if (SyncManager.getSyncRecordState(syncManager) == 0 ||
                SyncManager.getSyncGoalState(syncManager) == 0) {
            LogUtils.logAppendToFile(SyncManager.getTag(),"同步超时，未回调,syncRecordState:"
                    + SyncManager.getSyncRecordState(syncManager) + " syncGoalState:" + SyncManager.getSyncGoalState(syncManager));

            SyncManager.setSyncing(false);
            if (callback != null) {
                callback.onFail("同步超时");
            }
        }
    }
}
