/*
 * Handles the server reply to saving the message-avoid setting. After the base parsing, a result
 * other than 1 deletes the signed-in user's local record. A request error deletes that record too,
 * if one exists. The local copy is kept only when the server answered with result 1.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.UserMessageAvoidDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.me.MessageAvoidActivity;

public class MessageAvoidCallBack extends CallBack {

        public MessageAvoidCallBack(MessageAvoidActivity activity) {
            super();
            this.activity = activity;
        }

        final MessageAvoidActivity activity;

        @Override
        public void parse(JsonObject root) {
            super.parse(root);
            // if set failed, delete database
            int result = root.get("result").getAsInt();
            if (1 != result) {
                UserMessageAvoidDB.deleteById(MqHelper.getUserId());
            }
        }

        @Override
            public void handleError(VolleyError error,String url) {
                // if set failed, delete database
                if(UserMessageAvoidDB.getById(MqHelper.getUserId()) != null){
                    // Deleting only when a record exists skips the call for users with nothing
                    // stored.
                    UserMessageAvoidDB.deleteById(MqHelper.getUserId());
                }
            }
        
        
    }
