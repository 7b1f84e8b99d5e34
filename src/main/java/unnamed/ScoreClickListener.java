/*
 * Opens the points centre from the group home fragment. The fragment's host activity supplies the
 * context for the intent and sets the slide animation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.group.score.ScoreActivity;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;

/**
 * The "signed" label shown after today's sign-in: opens the points centre.
 */
public class ScoreClickListener implements View.OnClickListener {

	final HomeGroupFragment fragment;

	public ScoreClickListener(HomeGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), ScoreActivity.class));
		// Placed right after startActivity, because overridePendingTransition sets the animation
		// for the transition that was just requested.
		fragment.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_middle_out);
	}
}
