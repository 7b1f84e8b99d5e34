/*
 * Fires four uploads back to back without waiting on any of them: failed records, custom foods,
 * custom sports and the goal. Each upload gets its own callback holding this task, through which
 * resultTarget is reachable.
 */
package unnamed;

import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.manager.sync.CustomFoodSyncManager;
import com.garbera.mq.manager.sync.CustomSportSyncManager;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.view.base.ILocalCallback;

public final class SyncAllTask implements Runnable {
    final ILocalCallback resultTarget;

    public SyncAllTask(ILocalCallback callback) {
        this.resultTarget = callback;
    }

    @Override
    public void run() {
        RecordManager.getInstance().postFaild(new SyncStatusCallback(this));
        CustomFoodSyncManager.postCustomFood(new SyncMessageCallback(this));
        CustomSportSyncManager.postCustomSport(new SyncContactCallback(this));
        SyncManager.pushGoal(new SyncSettingCallback(this));
    }
}
