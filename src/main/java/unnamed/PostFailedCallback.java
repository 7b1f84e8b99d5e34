/*
 * Continues a sync once RecordManager's post of failed records answers. Unless the sync has been
 * cancelled, it starts RecordSyncTask on a new thread, which cleans up local records and then
 * syncs record data. The cancel flag is logged before the check, so a late reply still shows in
 * the log.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.base.ILocalCallback;

public class PostFailedCallback extends CallBack {
    final SyncManager syncManager;
    final Activity activity;
    final ILocalCallback callback;

    public PostFailedCallback(final SyncManager syncManager, Activity activity, ILocalCallback callback) {
        this.syncManager = syncManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void parseOK(JsonObject json) {
        LogUtils.LOGE(SyncManager.getTag(), "  postFaild call back isTimeOut:" + SyncManager.isSyncCancelled(syncManager));

        if (SyncManager.isSyncCancelled(syncManager))
            return;

        LogUtils.LOGE(SyncManager.getTag(), "  postFaild call back");
        new Thread(new RecordSyncTask(this)).start();
    }
}
