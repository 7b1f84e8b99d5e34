/*
 * Reports the record sync step to the SyncManager held two owners up, through RecordSyncTask and
 * PostFailedCallback. Success sets the record state to 1 and failure sets it to -1; both then
 * dispatch the UI callback. Once the sync is cancelled, neither path touches the state or
 * dispatches anything.
 */
package unnamed;

import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.base.ILocalCallback;

class RecordSyncCallback implements ILocalCallback {
    final RecordSyncTask owner;

    RecordSyncCallback(RecordSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(Object o) {
        handleSucceed((Void) o);
    }

    public void handleSucceed(Void result) {
        if (SyncManager.isSyncCancelled(owner.owner.syncManager))
            return;

        LogUtils.LOGE(SyncManager.getTag(), "  syncRecordData callback");

        SyncManager.setSyncRecordState(owner.owner.syncManager, 1);
        SyncManager.dispatchUiCallback(owner.owner.syncManager, owner.owner.activity, owner.owner.callback);
    }

    @Override
    public void onFail(String error) {
        LogUtils.LOGE(SyncManager.getTag(), "  syncRecordData fail");
        // The failure is logged before the cancel check, so it is recorded even after a timeout.
        if (SyncManager.isSyncCancelled(owner.owner.syncManager))
            return;
        SyncManager.setSyncRecordState(owner.owner.syncManager, -1);
        SyncManager.dispatchUiCallback(owner.owner.syncManager, owner.owner.activity, owner.owner.callback);
    }
}
