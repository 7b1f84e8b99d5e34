/*
 * Starts one round of background sync for a SyncManager. It posts custom foods and custom sports,
 * each with a callback that downloads the server copy once the post succeeds. It then syncs
 * today's score and the phone info, starts BackgroundService with a command extra, and finally
 * requests mission categories using the manager's sync callback.
 */
package unnamed;

import android.content.Intent;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.manager.sync.CustomFoodSyncManager;
import com.garbera.mq.manager.sync.CustomSportSyncManager;
import com.garbera.mq.manager.sync.ScoreManager;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.service.BackgroundService;

public class CommonSyncTask implements Runnable {
    final SyncManager syncManager;

    public CommonSyncTask(final SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void run() {
        // The custom-food download is started only from the success path of this callback.
        CustomFoodSyncManager.postCustomFood(new CustomFoodPostCallback(this));
        CustomSportSyncManager.postCustomSport(new CustomSportSyncCallback(this));
        ScoreManager.syncScoreToday();
        SyncManager.commmitPhoneInfo();

        Intent service = new Intent(MqApplication.getInstance(), BackgroundService.class);
        service.putExtra("command", 2);
        MqApplication.getInstance().startService(service);

        MissionNet.getInstance().getmissioncategories(SyncManager.getSyncCallback(syncManager));
    }
}
