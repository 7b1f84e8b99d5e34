/*
 * Handles a swipe refresh of the feed: it takes the current top entry's time as the first-dynamic
 * mark, saves it under first_dynamic, then requests a fresh first page with 1 as the last
 * argument.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.fragment.group.DynamicFragment;

public class DynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DynamicFragment fragment;

    public DynamicRefreshListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (DynamicFragment.getDynamics(this.fragment).size() > 0) {
            // If the top entry has no parseable date the previous mark is kept; an empty list
            // resets it to 0, so every dated entry in the reply counts as new.
            if (DynamicFragment.getDynamics(this.fragment).get(0) != null
                    && DynamicFragment.getDynamics(this.fragment).get(0).getCreated_at() != null
                    && TimeUtils.getDate(DynamicFragment.getDynamics(this.fragment).get(0).getCreated_at()) != null) {
                DynamicFragment.setFirstDynamicTime(this.fragment, TimeUtils
                        .getDate(DynamicFragment.getDynamics(this.fragment).get(0).getCreated_at()).getTime());
            }
        } else if (DynamicFragment.getDynamics(this.fragment).size() == 0) {
            DynamicFragment.setFirstDynamicTime(this.fragment, 0L);
        }
        PrefManager.getInstance().setLong("first_dynamic", DynamicFragment.getFirstDynamicTime(this.fragment));
        DynamicFragment.fetchDynamics(this.fragment, 0L, 0L, 20, "", 0, 1);
        // The refreshing flag is cleared right after fetchDynamics returns, not when the reply
        // arrives.
        DynamicFragment.setRefreshing(this.fragment, false);
    }
}
