/*
 * Reports the weight part of a SyncAllTask: success sets SyncManager's weight state to 1, failure
 * sets it to -1, and both broadcast to the task's resultTarget.
 */
package unnamed;

import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.view.base.ILocalCallback;

class SyncMessageCallback implements ILocalCallback {

    SyncMessageCallback(SyncAllTask syncalltask)
    {
        super();
        owner = syncalltask;
    }

    @Override
    public void onSucceed(Object result)
    {
        // Void has no instances, so this cast succeeds only when the result is null.
        handleSucceed((Void)result);
    }

    public void handleSucceed(Void result)
    {
        SyncManager.setWeightState(1);
        SyncManager.broadcastSyncResult(owner.resultTarget);
    }

    @Override
    public void onFail(String s)
    {
        SyncManager.setWeightState(-1);
        SyncManager.broadcastSyncResult(owner.resultTarget);
    }

    final SyncAllTask owner;
}
