/*
 * Turns the server reply for a diary's details into a DynamicDiary and hands it to the detail
 * screen for display. A "result" of 1 carries the diary object under "message", 2 carries an error
 * string shown as a toast, and anything else gets a generic error toast. Timeouts and lost
 * connections show a tip after the base handling.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.dynamicmodels.DynamicDiary;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class DiaryInfoCallBack extends CallBack {
    final DiaryDetailActivity activity;

    public DiaryInfoCallBack(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject result) {
        int status = result.get("result").getAsInt();
        if (status == 1) {
            // On success "message" must be a JSON object; Gson maps its fields onto DynamicDiary
            // by name.
            JsonObject jo = result.get("message").getAsJsonObject();
            final DynamicDiary diary = new Gson().fromJson(jo, DynamicDiary.class);
            DiaryDetailActivity.bindDiary(activity, diary);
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
