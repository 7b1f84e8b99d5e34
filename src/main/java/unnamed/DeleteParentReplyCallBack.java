/*
 * Handles the server response to a topic-reply delete request sent by
 * DeleteParentReplyClickListener, and reaches the screen through that listener's activity field.
 * The "result" code picks the branch: 1 is success, 2 is a refusal that carries a "message", and
 * any other value shows a generic error toast.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicReplyEvent;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

class DeleteParentReplyCallBack extends CallBack {

    DeleteParentReplyCallBack(DeleteParentReplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void parse(JsonObject response) {
        int result = response.get("result").getAsInt();
        if (result == 1) {
            // On success a score toast of kind 7 is shown. The deletion is then posted on the
            // EventBus, tagged with the topic id, and only after that is the screen closed.
            ScoreNet.scoreDoneToast(7, clickListener.activity, clickListener.activity.getResources().getString(R.string.cancel_favorate_dialog_ok));
            EventBus.getDefault().post(new TopicReplyEvent(MqEvents.DELETE, BaseTopicReplyDetailActivity.getTopicId(clickListener.activity)));
            clickListener.activity.finish();
        } else if (result == 2) {
            // For code 2 the server's text is appended to the failure string.
            String message = response.get("message").getAsString();
            MqToast.makeText(clickListener.activity, clickListener.activity.getString(R.string.dialog_failed) + message, Toast.LENGTH_SHORT).show();
        } else {
            MqToast.makeText(clickListener.activity, clickListener.activity.getString(R.string.publish_error), Toast.LENGTH_SHORT).show();
        }
    }

    final DeleteParentReplyClickListener clickListener;
}
