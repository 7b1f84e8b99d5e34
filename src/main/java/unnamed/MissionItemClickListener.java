/*
 * Click listener for one row of the process list built by ProcessFragmentLayoutRunnable. It opens
 * MissionListActivity for the mission whose id is stored in the clicked view's tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.mission.MissionListActivity;
import com.garbera.mq.view.fragment.mission.ProcessFragment;

class MissionItemClickListener implements View.OnClickListener {

	final ProcessFragmentLayoutRunnable parent;

	MissionItemClickListener(ProcessFragmentLayoutRunnable processfragmentlayoutrunnable) {
		parent = processfragmentlayoutrunnable;
	}

	public void onClick(View view) {
		// The mission id comes from the row view's tag, converted with toString. Rows must be
		// tagged before they are clicked.
		String s1 = view.getTag().toString();
		// The host activity serves as the context, and the fragment starts the activity, so the
		// launch is tied to the fragment.
		Intent intent = new Intent(ProcessFragment.getHostActivity(parent.fragment), MissionListActivity.class);
		intent.putExtra("umission_id", s1);
		parent.fragment.startActivity(intent);
	}
}
