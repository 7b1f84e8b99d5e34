/*
 * Handler that reacts to numbered messages for a CategoryFragment. Message 1 starts loading the
 * fragment's category missions. Message 3 makes sure a mission adapter exists and then refreshes
 * it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.adapter.mission.MissionAdapter;
import com.garbera.mq.view.fragment.mission.CategoryFragment;

public class CategoryHandler extends Handler {
	final CategoryFragment fragment;

	public CategoryHandler(CategoryFragment categoryfragment) {
		super();
		fragment = categoryfragment;
	}

	public void handleMessage(Message message)
	{
label0:
		{
			super.handleMessage(message);
			switch (message.what)
			{
			// Codes other than 1 and 3 break out of the labeled block and do nothing.
			default:
				break label0;

			case 1: // '\001'
				CategoryFragment.loadCategoryMissions(fragment);
				break label0;

			// Code 3 leaves the switch with a plain break, so control falls through to the adapter
			// code below.
			case 3: // '\003'
				break;
			}
			// The adapter is built on first use from the host activity and the fragment's missions
			// list. Later code 3 messages only notify that same instance.
			if (CategoryFragment.getAdapter(fragment) == null)
				CategoryFragment.setAdapter(fragment, new MissionAdapter(CategoryFragment.getHostActivity(fragment), 0, CategoryFragment.getMissions(fragment)));
			CategoryFragment.getAdapter(fragment).notifyDataSetChanged();
		}
	}
}
