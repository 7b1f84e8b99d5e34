/*
 * Handles the server reply to posting a comment on a diary. On success it resets the paging flags,
 * marks a comment as pending, and refetches the diary details and a page of replies. It then
 * confirms with a toast and empties the reply field. Status 2 shows request_fail followed by the
 * server message.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.DiaryNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class DiaryReplySubmitCallBack extends CallBack {
    final DiaryDetailActivity activity;

    public DiaryReplySubmitCallBack(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject result) {
        int status = result.get("result").getAsInt();
        if (status == 1) {
            DiaryDetailActivity.setLoadingMore(activity, true);
            DiaryDetailActivity.setRefreshing(activity, false);
            // The header view is added only when the list has none, so repeated submissions don't
            // stack headers.
            if (DiaryDetailActivity.getListView(activity).getList().getHeaderViewsCount() == 0) {
                DiaryDetailActivity.getListView(activity).getList().addHeaderView(DiaryDetailActivity.getHeaderView(activity));
            }
            // commentPending has to be set before the replies load starts, because
            // DiaryRepliesLoadCallBack checks and clears it to broadcast the new reply once.
            DiaryDetailActivity.setCommentPending(activity, true);
            DiaryNet.getInstance().getDiaryInfo(DiaryDetailActivity.getDiaryId(activity), DiaryDetailActivity.getDiaryCallback(activity));
            DiaryDetailActivity.loadRepliesBySize(activity, DiaryDetailActivity.getPageSize(activity), 1);
            MqToast.makeText(activity, "回复成功(￣3￣)", Toast.LENGTH_SHORT).show();
            // The reply field is emptied only on success, so a failed post keeps the typed text.
            DiaryDetailActivity.getReplyEdit(activity).setText("");
        } else if (status == 2) {
            String errorMessage = result.get("message").getAsString();
            UIUtils.showToast(activity, activity.getString(R.string.request_fail) + errorMessage);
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
