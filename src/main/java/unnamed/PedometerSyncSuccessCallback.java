/*
 * After the step upload succeeds, passes the uploaded pedometer entries to
 * refreshPedometerForSyncSuccess. A null or empty list skips that call, and no error handler is
 * overridden.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.view.activity.pemometer.PedometerManage;

import java.util.ArrayList;

public final class PedometerSyncSuccessCallback extends CallbackNotToast {
    final ArrayList pedometers;

    public PedometerSyncSuccessCallback(ArrayList pedometers) {
        this.pedometers = pedometers;
    }

    @Override
    public void parseOK(JsonObject json) {
        if (pedometers != null && pedometers.size() > 0) {
            PedometerManage.getInstance().refreshPedometerForSyncSuccess(pedometers);
        }
    }
}
