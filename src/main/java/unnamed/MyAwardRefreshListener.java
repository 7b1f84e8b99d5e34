/*
 * Swipe-to-refresh handler that reloads the first page of awards.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garbera.mq.view.activity.group.score.MyAwardActivity;

public class MyAwardRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final MyAwardActivity activity;
    public MyAwardRefreshListener(MyAwardActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        // Clearing the flag re-enables paging after an earlier short page. Passing getLastTime
        // makes MyAwardProductCallBack clear the list before adding the new rows.
        MyAwardActivity.setLoading(activity, false);
        MyAwardActivity.loadRecordsFor(activity, MyAwardActivity.getLastTime(activity), MyAwardActivity.getPageSize(activity));
    }
}
