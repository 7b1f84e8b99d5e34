/*
 * Plays a Tada animation on a swipe row's trash view each time the row opens. Other swipe events
 * keep the SimpleSwipeListener behavior.
 */
package unnamed;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.R;
import com.garbera.mq.view.adapter.me.ChoiceAccountIitemAdapter;
import com.garbera.mq.widget.swipe.SimpleSwipeListener;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class ChoiceAccountSwipeListener extends SimpleSwipeListener {

	final ChoiceAccountIitemAdapter adapter;

	public ChoiceAccountSwipeListener(ChoiceAccountIitemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onOpen(SwipeLayout layout) {
		// The animation runs for 500 ms and starts 100 ms after the open.
		YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.trash));
	}

}
