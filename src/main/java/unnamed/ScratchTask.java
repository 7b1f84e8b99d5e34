/*
 * Runnable on the main activity that first calls triggerFirstLogin and then runs
 * dealScratch(false) on a ScratchData built from the activity.
 */
package unnamed;

import com.garbera.mq.mq33000.scratch.ScratchData;
import com.garbera.mq.view.activity.BaseMainActivity;

public class ScratchTask implements Runnable {

	final BaseMainActivity activity;

	public ScratchTask(BaseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseMainActivity.triggerFirstLogin(activity);
		ScratchData scratchData = new ScratchData(BaseMainActivity.getActivity(activity));
		scratchData.dealScratch(false);
	}

}
