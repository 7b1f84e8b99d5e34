/*
 * Reloads the mission's diaries from offset 0 on click, so MissionDiariesCallBack replaces the
 * current list and doesn't append to it.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.diary.MissionDiaryActivity;

public class MissionFilterClickListener implements View.OnClickListener {
    final MissionDiaryActivity activity;

    public MissionFilterClickListener(MissionDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MissionDiaryActivity.loadDiaries(activity, 0);
    }
}
