/*
 * Handles the reply to a message-avoid request for MqBackgroundService, and keeps the current
 * user's local UserMessageAvoidDB row only when the server confirms it. Result 1 leaves the row in
 * place, while any other result or a request error deletes the row keyed by MqHelper.getUserId.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.UserMessageAvoidDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.service.MqBackgroundService;

public class UserMessageAvoidCallBack extends CallBack {

    public UserMessageAvoidCallBack(MqBackgroundService mqbackgroundservice)
    {
        super();
        service = mqbackgroundservice;
    }

    @Override
    public void parse(JsonObject jobject)
    {
        super.parse(jobject);
        int result = jobject.get("result").getAsInt();
        if (result == 1)
        {
            return;
        } else
        {
            UserMessageAvoidDB.deleteById(MqHelper.getUserId());
            return;
        }
    }

    @Override
    public void handleError(VolleyError volleyerror, String s)
    {
        // The lookup means delete is called only when a row for this user exists.
        if (UserMessageAvoidDB.getById(MqHelper.getUserId()) != null)
        {
            UserMessageAvoidDB.deleteById(MqHelper.getUserId());
        }
    }

    final MqBackgroundService service;
}
