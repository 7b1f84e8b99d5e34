/*
 * Handles the response to posting a reply on the detail screen. The success path and the
 * network-error path both close the loading dialog if it is showing. A "result" of 1 resets the
 * input state, shows a score toast, reloads the replies and marks a result pending; 2 shows the
 * server's message after the failure text, and any other code shows a generic error toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

import java.util.UUID;

public class ReplyPostCallBack extends CallBack {

    public ReplyPostCallBack(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject response) {
        // The dialog is closed before the result is read, so it goes away for every result code.
        if(BaseTopicReplyDetailActivity.getLoadingDialog(activity) != null && BaseTopicReplyDetailActivity.getLoadingDialog(activity).isShowing()) {
            BaseTopicReplyDetailActivity.getLoadingDialog(activity).dismiss();
        }

        int result = response.get("result").getAsInt();
        if (result == 1) {
            // A fresh random id replaces the old one after each successful post.
            BaseTopicReplyDetailActivity.setUniqueId(activity, UUID.randomUUID().toString());
            BaseTopicReplyDetailActivity.getReplyInput(activity).setText("");
            // The "reply_content" preference is removed at the same time the input text is
            // cleared.
            PrefManager.getInstance().remove("reply_content");

            ScoreNet.scoreDoneToast(2, activity, "评论成功(￣3￣)", BaseTopicReplyDetailActivity.getReplyTopicId(activity));
            BaseTopicReplyDetailActivity.callLoadReplies(activity, true, 0L, BaseTopicReplyDetailActivity.getPageSize(activity), 1, false);
            BaseTopicReplyDetailActivity.setResultPending(activity, true);
        } else if (result == 2) {
            String message = response.get("message").getAsString();
            MqToast.makeText(activity, activity.getString(R.string.dialog_failed) + message, Toast.LENGTH_SHORT).show();
        } else {
            MqToast.makeText(activity,activity.getString(R.string.publish_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleError(VolleyError error, String context) {
        // The base class's error handling runs first, and the dialog is closed afterwards.
        super.handleError(error, context);

        if(BaseTopicReplyDetailActivity.getLoadingDialog(activity) != null && BaseTopicReplyDetailActivity.getLoadingDialog(activity).isShowing()) {
            BaseTopicReplyDetailActivity.getLoadingDialog(activity).dismiss();
        }
    }

    final BaseTopicReplyDetailActivity activity;
}
