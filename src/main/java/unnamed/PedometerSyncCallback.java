/*
 * Pedometer sync callback: on success it starts a new Thread running PedometerSaveTask on the
 * response, keeping parsing and database writes off the calling thread.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.view.activity.BaseMainActivity;

public class PedometerSyncCallback extends CallbackNotToast {

    final BaseMainActivity activity;

    public PedometerSyncCallback(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseOK(JsonObject result) {
        new Thread(new PedometerSaveTask(this, result)).start();
    }

}
