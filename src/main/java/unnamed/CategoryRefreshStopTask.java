/*
 * Stops the refresh and load-more indicators on a CategoryFragment's mission list when run, in the
 * same way as CategoryRefreshStopRunnable.
 */
package unnamed;

import com.garbera.mq.view.fragment.mission.CategoryFragment;

public class CategoryRefreshStopTask implements Runnable{
	final CategoryFragment fragment;
	public CategoryRefreshStopTask(CategoryFragment culoadfm){
		fragment = culoadfm;
	}
	@Override
	public void run() {
		CategoryFragment.getMissionListView(fragment).stopRefresh();
		CategoryFragment.getMissionListView(fragment).stopLoadMore();
	}
}
