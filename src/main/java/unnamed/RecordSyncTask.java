/*
 * Runs on its own thread. It deletes records that already synced along with old dynamics and
 * missions, then syncs record data with the first two arguments null and a RecordSyncCallback that
 * reports back through this task's owner.
 */
package unnamed;

import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.LogUtils;

class RecordSyncTask implements Runnable {
    final PostFailedCallback owner;

    RecordSyncTask(PostFailedCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RecordManager.getInstance().deleteSucceedRecord();
        RecordManager.getInstance().deleteOldDynamicAndMission();
        LogUtils.LOGE(SyncManager.getTag(), " syncRecordData");
        RecordManager.getInstance().syncRecordData(null, null, new RecordSyncCallback(this));
    }
}
