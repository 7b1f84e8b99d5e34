/*
 * When a sync row is swiped open, plays the Tada animation on its ignore control. It lasts 500 ms
 * and starts after a 100 ms delay.
 */
package unnamed;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.R;
import com.garbera.mq.widget.swipe.SimpleSwipeListener;
import com.garbera.mq.widget.swipe.SwipeLayout;

class SyncSwipeOpenListener extends SimpleSwipeListener {
	final SyncSwipeAdapter adapter;
	
	SyncSwipeOpenListener(SyncSwipeAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onOpen(SwipeLayout layout) {
		YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.ignore));
	}
}
