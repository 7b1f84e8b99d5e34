/*
 * Handles the server's answer to deleting the selected reply when the request came from
 * DeleteReplyNoHeaderClickListener. It matches the dialog variant except that success skips the
 * reply indicator refresh: the count drops by one, the selected reply leaves the adapter, the list
 * redraws and a delete event carries the reply's id.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicReplyEvent;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

class DeleteReplyNoHeaderCallBack extends CallBack {
    final DeleteReplyNoHeaderClickListener parent;

    DeleteReplyNoHeaderCallBack(DeleteReplyNoHeaderClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public void parse(JsonObject jo) {
        // Result 1 is success, 2 is a refusal whose server message is appended to the toast, and
        // anything else is a generic error.
        int result = jo.get("result").getAsInt();
        if (result == 1) {// 删除成功
            ScoreNet.scoreDoneToast(7, parent.activity, parent.activity.getResources().getString(R.string.delete_success));

            BaseTopicReplyDetailActivity.getReplyCountView(parent.activity).setText(StringUtil.setreplynum(Integer.valueOf(BaseTopicReplyDetailActivity.getReplyCountView(parent.activity).getText().toString()) - 1));
            // The selection is read again for the event id, so it must still be set when the
            // response arrives.
            parent.activity.mAdapter.remove(BaseTopicReplyDetailActivity.getSelectedReply(parent.activity));
            parent.activity.mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new TopicReplyEvent(MqEvents.DELETE, BaseTopicReplyDetailActivity.getSelectedReply(parent.activity).get_id()));
        } else if (result == 2) {// 删除失败
            String message = jo.get("message").getAsString();
            MqToast.makeText(parent.activity, parent.activity.getString(R.string.request_fail) + message, Toast.LENGTH_SHORT).show();
        } else {
            MqToast.makeText(parent.activity, parent.activity.getString(R.string.request_error), Toast.LENGTH_SHORT).show();
        }
    }
}
