/*
 * Posted as a task, it hides both the pull-to-refresh and the load-more indicators of a
 * CategoryFragment's mission list.
 */
package unnamed;

import com.garbera.mq.view.fragment.mission.CategoryFragment;

public class CategoryRefreshStopRunnable implements Runnable {
	final CategoryFragment fragment;

	public CategoryRefreshStopRunnable(CategoryFragment categoryfragment) {
		this.fragment = categoryfragment;
	}

	public void run() {
		// Both indicators are stopped, so this is correct whichever kind of load just ended.
		CategoryFragment.getMissionListView(fragment).stopRefresh();
		CategoryFragment.getMissionListView(fragment).stopLoadMore();
	}
}
