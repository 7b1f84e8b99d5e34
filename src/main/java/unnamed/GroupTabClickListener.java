package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.group.HomeGroupFragment;

/**
 * The "group" tab of the community header: shows the group list.
 */
public class GroupTabClickListener implements View.OnClickListener {

	final HomeGroupFragment fragment;

	public GroupTabClickListener(HomeGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (HomeGroupFragment.current_fragment != HomeGroupFragment.GROUP) {
			HomeGroupFragment.showGroupTab(fragment);
		}
	}
}
