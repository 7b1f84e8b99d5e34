/*
 * Network callback that turns the server's friend-activity check into a stored flag and an event:
 * on result 1 it reads message.hasNew, updates has_new_dynamic and posts HasNewDynamicEvent.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.group.HasNewDynamicEvent;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.BaseMainActivity;

import de.greenrobot.event.EventBus;

/** 获取是否有朋友动态 */
public class HasNewDynamicCallback extends CallBack {

    final BaseMainActivity activity;

    public HasNewDynamicCallback(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject result) {
        if (result.get("result").getAsInt() == 1) {
            // 0.没有新动态 1.有新动态
            JsonObject message = result.get("message").getAsJsonObject();
            int status = message.get("hasNew").getAsInt();
            boolean isRead = PrefManager.getInstance().get()
                    .getBoolean("has_new_dynamic", false);
            // The flag only moves from false to true here: stored false with hasNew 1 becomes
            // true, and a later hasNew 0 leaves it true.
            if (!isRead) {
                PrefManager.getInstance().setBoolean("has_new_dynamic",
                        status == 1);
            }
            EventBus.getDefault().post(new HasNewDynamicEvent());
        }

    }
}
