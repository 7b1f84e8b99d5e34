package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.AndFixManager;

/**
 * Answer of the patch host: {"hash": ...} or {"error": ...}, outside the usual envelope, so the
 * whole body goes to the manager. Failures stay silent.
 */
public class AndFixPatchInfoCallback extends CallbackNotToast {
    final AndFixManager manager;

    public AndFixPatchInfoCallback(AndFixManager manager) {
        this.manager = manager;
    }

    @Override
    public void parse(JsonObject json) {
        if (json != null)
            AndFixManager.handlePatchInfo(manager, json);
    }
}
