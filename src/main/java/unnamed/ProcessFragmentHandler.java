/*
 * Handler that runs ProcessFragment work by message code. 1 loads doing missions, 2 shows the
 * empty hint, and 3 refreshes the recommended list and the visibility of its empty view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.view.fragment.mission.ProcessFragment;

public class ProcessFragmentHandler extends Handler {

	final ProcessFragment fragment;

	public ProcessFragmentHandler(ProcessFragment processfragment) {
		super();
		fragment = processfragment;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			ProcessFragment.doLoadDoingMissions(fragment);
			break;
		case 2:
			ProcessFragment.doAddEmptyHint(fragment);
			break;
		case 3:
			// The recommended adapter is redrawn only while BackgroundService.onSync is false, so
			// a running background sync leaves the list as it is.
			if (!BackgroundService.onSync) {
				ProcessFragment.getRecommendAdapter(this.fragment).notifyDataSetChanged();
			}

			if (ProcessFragment.getMissions(fragment).size() <= 0) {
				ProcessFragment.getContentView(fragment).findViewById(R.id.mission_item_empty).setVisibility(View.GONE);
			} else {
				ProcessFragment.getContentView(fragment).findViewById(R.id.mission_item_empty).setVisibility(View.VISIBLE);
			}

			break;
		default:
			break;
		}

	}

}
