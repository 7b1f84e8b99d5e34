/*
 * Wraps one delivered Intent as a Runnable for MultiIntentService's pool. It runs onHandleIntent
 * on a pool thread, logs anything thrown, and in every case calls stopSelf with its own startId.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

/**
 * 在线程池中执行 onHandleIntent，结束后 stopSelf
 */
class IntentTask implements Runnable {
    final MultiIntentService service;
    final Intent intent;
    final int startId;

    IntentTask(MultiIntentService service, final Intent intent, final int startId) {
        this.service = service;
        this.intent = intent;
        this.startId = startId;
    }

    public void run() {
        try {
            service.onHandleIntent(intent);
        } catch (Throwable e) {
            Log.e("MultiIntentService", "onHandleIntent", e);
        } finally {
            // stopSelf(startId) stops the service only when this is the latest start id, so tasks
            // finishing out of order do not stop it while newer intents are running.
            service.stopSelf(startId);
        }
    }
}
