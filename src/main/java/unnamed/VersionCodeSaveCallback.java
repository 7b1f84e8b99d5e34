/*
 * After a request succeeds, stores the app's current version code in preferences under
 * mq_version_code. The response body is not read, and no error handler is overridden.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.util.InfoUtils;
import com.garbera.mq.util.PrefManager;

public final class VersionCodeSaveCallback extends CallbackNotToast {
    final Context context;

    public VersionCodeSaveCallback(Context context) {
        this.context = context;
    }

    @Override
    public void parseOK(JsonObject json) {
        int versionCode = InfoUtils.getVersionCode(context);
        PrefManager.getInstance().setInt("mq_version_code", versionCode);
    }
}
