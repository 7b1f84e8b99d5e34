package unnamed;

import com.garbera.mq.view.activity.diary.MissionDiaryActivity;
import com.garbera.mq.view.adapter.diary.DiaryAdapter;

/**
 * Lowers the mission's diary count by the value the diary adapter reports, then refreshes the
 * count label and the empty state.
 */
public class MissionCountCallBack implements DiaryAdapter.MyCallBack {
    final MissionDiaryActivity activity;

    public MissionCountCallBack(MissionDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshView(int position) {
        // Example: a count of 10 and a reported value of 1 leaves 9.
        MissionDiaryActivity.setDiaryCount(activity, MissionDiaryActivity.getDiaryCount(activity) - position);
        // The count changes even before the label exists; the label and the empty state refresh
        // only once it does.
        if (MissionDiaryActivity.getDiaryCountView(activity) != null) {
            MissionDiaryActivity.getDiaryCountView(activity).setText("" + MissionDiaryActivity.getDiaryCount(activity));
            MissionDiaryActivity.updateEmptyState(activity);
        }
    }
}
