package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.group.HomeGroupFragment;

/**
 * The "dynamic" tab of the community header: shows the dynamic feed.
 */
public class DynamicTabClickListener implements View.OnClickListener {

	final HomeGroupFragment fragment;

	public DynamicTabClickListener(HomeGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (HomeGroupFragment.current_fragment != HomeGroupFragment.DYNAMIC) {
			HomeGroupFragment.showDynamicTab(fragment);
		}
	}
}
