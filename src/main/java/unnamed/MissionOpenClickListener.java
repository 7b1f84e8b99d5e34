/*
 * Opens the view-only mission detail for the mission linked to a diary.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.dynamicmodels.DynamicDiary;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.activity.mission.MissionDetailActivityViewonly;

public class MissionOpenClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;
    final DynamicDiary diary;

    public MissionOpenClickListener(DiaryDetailActivity activity, DynamicDiary diary) {
        this.activity = activity;
        this.diary = diary;
    }

    @Override
    public void onClick(View v) {
        // The diary and its mission must be non-null; a null or empty task id makes the click do
        // nothing.
        String tid = diary.getMission().getTaskId();
        if (!StringUtil.isNullOrEmpty(tid)) {
            MissionDetailActivityViewonly.enterActivity(activity, tid);
        }
    }
}
