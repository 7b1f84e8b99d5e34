/*
 * Reports the record part of a SyncAllTask from a network reply: parseOK sets SyncManager's record
 * state to 1, handleError sets it to -1, and both broadcast to the task's resultTarget.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.sync.SyncManager;

class SyncStatusCallback extends CallbackNotToast {

    final SyncAllTask owner;

    SyncStatusCallback(SyncAllTask syncalltask)
    {
        super();
        owner = syncalltask;
    }

    @Override
    public void parseOK(JsonObject jobject)
    {
        SyncManager.setRecordState(1);
        SyncManager.broadcastSyncResult(owner.resultTarget);
    }

    @Override
    public void handleError()
    {
        SyncManager.setRecordState(-1);
        SyncManager.broadcastSyncResult(owner.resultTarget);
    }
}
