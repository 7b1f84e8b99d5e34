/*
 * Plays a short Tada animation on a message row's back layout each time its swipe layout opens.
 */
package unnamed;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.view.adapter.message.MessageAdapter;
import com.garbera.mq.widget.swipelayout.SimpleSwipeListener;
import com.garbera.mq.widget.swipelayout.SwipeLayout;
import com.garbera.mq.R;

public class MessageSwipeListener extends SimpleSwipeListener
{
    final MessageAdapter adapter;

    public MessageSwipeListener(MessageAdapter messageAdapter)
    {
        this.adapter = messageAdapter;
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout)
    {
        // Runs for 500 ms after a 100 ms delay; the back layout is looked up in the opened swipe
        // layout, so the listener holds no row state.
        YoYo.with(Techniques.Tada).duration(500L).delay(100L).playOn(swipeLayout.findViewById(R.id.back_layout));
    }
}
