package unnamed;

import com.garbera.mq.view.fragment.group.HomeGroupFragment;

/**
 * Posted when a ToGroupEvent arrives on the dynamic tab: swaps the container back to the group
 * list.
 */
public class ShowDynamicRunnable implements Runnable {

	final HomeGroupFragment fragment;

	public ShowDynamicRunnable(HomeGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.isAdded()) {
			HomeGroupFragment.showGroupTab(fragment);
		}
	}
}
