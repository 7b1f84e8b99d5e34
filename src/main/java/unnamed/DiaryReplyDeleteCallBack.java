/*
 * Applies a successful reply deletion to the diary screen. The reply at the activity's reply
 * offset is removed from the list and announced as deleted to DiaryReplyEvent and DynamicEvent
 * subscribers, and the selection is cleared. The diary details are then fetched again through the
 * activity's diary callback. Status 2 shows the server message; other statuses show a generic
 * error.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.Reply;
import com.garbera.mq.data.model.dynamicmodels.DynamicReply;
import com.garbera.mq.data.net.DiaryNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.DiaryReplyEvent;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.DynamicEvent;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

public class DiaryReplyDeleteCallBack extends CallBack {
    final DiaryDetailActivity activity;

    public DiaryReplyDeleteCallBack(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject result) {
        int status = result.get("result").getAsInt();
        if (status == 1) {
            // replyOffset must be a valid index into the list, or remove throws
            // IndexOutOfBoundsException; the removed reply is kept for the events that follow.
            Reply reply = DiaryDetailActivity.getReplies2(activity).remove(DiaryDetailActivity.getReplyOffset(activity));
            // EventBus: delete reply
            EventBus.getDefault().post(new DiaryReplyEvent(MqEvents.DELETE, reply));
            // The DynamicReply sent with the diary id carries only the removed reply's id.
            DynamicReply dr = new DynamicReply();
            dr.set_id(reply.get_id());
            EventBus.getDefault().post(new DynamicEvent(MqEvents.DELETE, DiaryDetailActivity.getDiaryId(activity), dr));
            DiaryDetailActivity.getReplyAdapter(activity).notifyDataSetChanged();
            // The selection is cleared after the removal, and the diary is refetched so the screen
            // gets the server's current details.
            DiaryDetailActivity.setSelectedReply(activity, null);
            DiaryNet.getInstance().getDiaryInfo(DiaryDetailActivity.getDiaryId(activity), DiaryDetailActivity.getDiaryCallback(activity));
            MqToast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT).show();
        } else if (status == 2) {
            String errorMessage = result.get("message").getAsString();
            UIUtils.showToast(activity, errorMessage);
        } else {
            UIUtils.showToast(activity, activity.getString(R.string.request_error));
        }
    }

    @Override
    public void handleErrorTimeout() {
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.toast_error_tip);
    }

    @Override
    public void handleErrorWithoutNet() {
        super.handleErrorWithoutNet();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.toast_error_tip);

    }
}
