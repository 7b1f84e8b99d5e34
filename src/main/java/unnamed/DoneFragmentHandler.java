/*
 * Handler for a DoneFragment. Message 1 loads done missions, message 2 clears the list and message
 * 3 refreshes it. Codes 2 and 3 share the final adapter refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.fragment.mission.DoneFragment;

public class DoneFragmentHandler extends Handler {
	final DoneFragment fragment;

	public DoneFragmentHandler(DoneFragment donefragment) {
		super();
		fragment = donefragment;
	}

	public void handleMessage(Message message)
	{
label0:
		{
			super.handleMessage(message);
			switch (message.what)
			{
			// Unknown codes, and code 1 (which only starts a load), skip the adapter refresh.
			default:
				break label0;

			case 1: // '\001'
				DoneFragment.loadDoneMissions(fragment);
				break label0;

			// The list is cleared first, then the shared notify below redraws it, so the view
			// shows no rows.
			case 2: // '\002'
				DoneFragment.getDoneMissions(fragment).clear();
				break;

			case 3: // '\003'
				break;
			}
			DoneFragment.getDoneAdapter(fragment).notifyDataSetChanged();
		}
	}
}
