/*
 * After the dynamic adapter refreshes with a length of zero or less, the list view's all-loaded
 * and reach-bottom states are cleared and the empty layout is shown; positive lengths change
 * nothing.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.adapter.group.DynamicAdapter;

public class HomePageListRefreshListener implements DynamicAdapter.ListRefreshListener {

    final HomePageActivity activity;

    public HomePageListRefreshListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterRefresh(int length) {
        if (length <= 0) {
            HomePageActivity.getListView(activity).setIsAllDataLoad(false);
            HomePageActivity.getListView(activity).showReachBottom(false);
            HomePageActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
        }
    }
}
