/*
 * On pull-to-refresh, stops the spinner, requests replies by time starting from the activity's
 * last reply time, and reloads the diary's own info.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garbera.mq.data.net.DiaryNet;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class DiaryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DiaryDetailActivity activity;

    public DiaryRefreshListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off at once, not when the requests finish.
        DiaryDetailActivity.setRefreshing(activity, false);
        if (DiaryDetailActivity.isLoadingMore(activity)) {
            // The header is added only when the list has none, so repeated refreshes never stack a
            // second header.
            if (DiaryDetailActivity.getListView(activity).getList().getHeaderViewsCount() == 0)
                DiaryDetailActivity.getListView(activity).getList().addHeaderView(DiaryDetailActivity.getHeaderView(activity));
            // While loading more, the time sent is one past the last reply time, with mode 1 (a
            // last time of 5000 is sent as 5001); otherwise the time is unchanged and the mode is
            // 2.
            DiaryDetailActivity.loadRepliesByTime(activity, DiaryDetailActivity.getPageSize(activity), DiaryDetailActivity.getLastReplyTime(activity) + 1, 1);
        } else {
            DiaryDetailActivity.loadRepliesByTime(activity, DiaryDetailActivity.getPageSize(activity), DiaryDetailActivity.getLastReplyTime(activity), 2);
        }
        DiaryNet.getInstance().getDiaryInfo(DiaryDetailActivity.getDiaryId(activity), DiaryDetailActivity.getDiaryCallback(activity));
    }
}
