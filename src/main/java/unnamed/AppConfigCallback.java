package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.util.PrefManager;

/**
 * Keeps the server's feature flags from "appconfig" ({isOpenShop, shopIsNew}, 1 = on) in the
 * preferences, where the Discover tab reads them. A flag the answer lacks keeps its stored value.
 */
public class AppConfigCallback extends CallbackNotToast {
    final MqApplication application;

    public AppConfigCallback(MqApplication application) {
        this.application = application;
    }

    @Override
    public void parseOK(JsonObject json) {
        JsonElement message = json.get("message");
        if (message == null || !message.isJsonObject())
            return;
        JsonObject config = message.getAsJsonObject();
        if (config.has("isOpenShop") && !config.get("isOpenShop").isJsonNull())
            PrefManager.getInstance().setInt("isOpenShop", config.get("isOpenShop").getAsInt());
        if (config.has("shopIsNew") && !config.get("shopIsNew").isJsonNull())
            PrefManager.getInstance().setInt("shopIsNew", config.get("shopIsNew").getAsInt());
    }
}
