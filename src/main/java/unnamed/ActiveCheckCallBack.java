/*
 * Handles the server's reply to an activity check for a BackgroundService, and the integer result
 * field picks one of three outcomes. Result 1 clears the stored isActive flag, result 2 shows the
 * server's own message text as a toast, and any other value shows the app's generic send-error
 * string.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.UIUtils;

public class ActiveCheckCallBack extends CallBack {

    public ActiveCheckCallBack(BackgroundService service)
    {
        super();
        this.service = service;
    }

    @Override
    public void parse(JsonObject jobject)
    {
        int i = jobject.get("result").getAsInt();
        if (i == 1)
        {
            SharedPreferences.Editor editor = BackgroundService.getPreferences(service).edit();
            // The flag is written to false only when it is currently set, so an already inactive
            // state leaves the preferences unchanged.
            if (BackgroundService.isActive(service))
            {
                editor.putBoolean("isActive", false);
            }
            editor.commit();
        } else
        if (i == 2)
        {
            UIUtils.showToast(service.getBaseContext(), jobject.get("message").getAsString());
        } else
        {
            UIUtils.showToast(service.getBaseContext(), service.getString(R.string.send_error));
        }
    }

    final BackgroundService service;
}
