package unnamed;

import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.view.base.ILocalCallback;

/**
 * Reports the sport part of a SyncAllTask: a successful local callback sets SyncManager's sport
 * state to 1 and broadcasts to the task's resultTarget, and handleSucceed receives a null Void
 * value.
 */
class SyncSettingCallback implements ILocalCallback {

    SyncSettingCallback(SyncAllTask syncalltask)
    {
        super();
        owner = syncalltask;
    }

    @Override
    public void onSucceed(Object result)
    {
        handleSucceed((Void)result);
    }

    public void handleSucceed(Void result)
    {
        SyncManager.setSportState(1);
        SyncManager.broadcastSyncResult(owner.resultTarget);
    }

    @Override
    public void onFail(String s)
    {
    }

    final SyncAllTask owner;
}
