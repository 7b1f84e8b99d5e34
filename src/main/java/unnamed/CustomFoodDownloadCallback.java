/*
 * Parses and stores a successful custom-food download on a new thread via CustomFoodSaveTask.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;

public final class CustomFoodDownloadCallback extends CallbackNotToast {

    @Override
    public void parseOK(JsonObject json) {
        new Thread(new CustomFoodSaveTask(this, json)).start();
    }
}
