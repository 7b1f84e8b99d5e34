/*
 * Shows the like icon while the reply list has items and removes it from the layout when the list
 * is empty, rechecking on every change the observer is notified of.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class ReplyListEmptyObserver extends DataSetObserver {
    final DiaryDetailActivity activity;

    public ReplyListEmptyObserver(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (DiaryDetailActivity.getReplies2(activity).size() > 0) {
            DiaryDetailActivity.getLikeIcon(activity).setVisibility(View.VISIBLE);
        } else {
            DiaryDetailActivity.getLikeIcon(activity).setVisibility(View.GONE);
        }
    }
}
