/*
 * Animates message rows on swipe: when a row opens, a Tada animation plays on its trash view for
 * 500 ms, starting after a 100 ms delay. Other swipe events keep SimpleSwipeListener's behaviour.
 */
package unnamed;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.R;
import com.garbera.mq.widget.swipelayout.SimpleSwipeListener;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

class SwipeOpenAnimationListener extends SimpleSwipeListener {
    final MessageListAdapter adapter;

    SwipeOpenAnimationListener(MessageListAdapter messagelistadapter) {
        adapter = messagelistadapter;
    }

    @Override
    public void onOpen(SwipeLayout swipelayout) {
        YoYo.with(Techniques.Tada).duration(500L).delay(100L).playOn(swipelayout.findViewById(R.id.trash));
    }
}
