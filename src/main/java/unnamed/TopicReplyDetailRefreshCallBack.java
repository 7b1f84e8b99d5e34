package unnamed;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

/**
 * Answer of GET topics/reply/{id}/locate, used when the screen is opened by a location id (a
 * message about a nested reply): message is the floor reply holding it. The header shows that
 * floor and its nested replies are loaded.
 */
public class TopicReplyDetailRefreshCallBack extends CallBack {
    final BaseTopicReplyDetailActivity activity;

    public TopicReplyDetailRefreshCallBack(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject response) {
        int result = response.get("result").getAsInt();
        if (result == 1 && response.get("message").isJsonObject()) {
            TopicReply floor = MqApplication.getInstance().gson.fromJson(
                    GroupJsonHelper.nestedTopicReply(response.get("message").getAsJsonObject()), TopicReply.class);
            BaseTopicReplyDetailActivity.setTopicId(activity, floor.get_id());
            BaseTopicReplyDetailActivity.setTopicIdLoaded(activity, true);
            BaseTopicReplyDetailActivity.setLoading(activity, false);
            BaseTopicReplyDetailActivity.callBindReply(activity, floor);
            BaseTopicReplyDetailActivity.callLoadReplies(activity, true, 0L,
                    BaseTopicReplyDetailActivity.getPageSize(activity), 1, true);
        } else if (result == 2) {
            MqToast.makeText(activity, activity.getString(R.string.server_error) + response.get("message").getAsString(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
