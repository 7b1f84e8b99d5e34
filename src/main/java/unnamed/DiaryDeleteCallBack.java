/*
 * Handles the server reply to a diary deletion. The "result" field picks the branch: 1 is success,
 * 2 carries a server message to show, and any other value shows a generic error. On success the
 * local copies are removed, other screens are told through EventBus, and the detail screen closes.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.OldDynamic;
import com.garbera.mq.data.dao.OldDynamicDao;
import com.garbera.mq.data.datasource.DiaryDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.DiaryEvent;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.DynamicEvent;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

public class DiaryDeleteCallBack extends CallBack {
    final DiaryDetailActivity activity;

    public DiaryDeleteCallBack(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject result) {
        int status = result.get("result").getAsInt();
        if (status == 1) {
            MqToast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT).show();
            // Looks up the cached OldDynamic row whose _id equals the diary id; unique() gives
            // null when there is none, hence the check below.
            OldDynamic oldDynamic = MqApplication.getInstance().getDaoSession().getOldDynamicDao().queryBuilder().where(OldDynamicDao.Properties._id.eq(DiaryDetailActivity.getDiaryId(activity))).unique();
            if (oldDynamic != null) {
                MqApplication.getInstance().getDaoSession().getOldDynamicDao().delete(oldDynamic);
            }
            // The diary is also removed from the local diary store, so both local copies drop it.
            DiaryDB.deleteDiaryByid(DiaryDetailActivity.getDiaryId(activity));
            // DiaryEvent and DynamicEvent subscribers each receive a DELETE with the diary id
            // before finish() closes the screen.
            EventBus.getDefault().post(new DiaryEvent(MqEvents.DELETE, DiaryDetailActivity.getDiaryId(activity)));
            EventBus.getDefault().post(new DynamicEvent(MqEvents.DELETE, DiaryDetailActivity.getDiaryId(activity)));
            activity.finish();
        } else if (status == 2) {
            String errorMessage = result.get("message").getAsString();
            UIUtils.showToast(activity, errorMessage);
        } else {
            UIUtils.showToast(activity, activity.getString(R.string.request_error));
        }
    }

    @Override
    public void handleErrorTimeout() {
        // Timeouts and lost connections show the tip through the application's base context rather
        // than the activity, after the base handling runs.
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.toast_error_tip);
    }

    @Override
    public void handleErrorWithoutNet() {
        super.handleErrorWithoutNet();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.toast_error_tip);

    }
}
