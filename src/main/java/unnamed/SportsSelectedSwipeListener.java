/*
 * Each time a selected sport row's swipe layout opens, plays a 500 ms YoYo Tada animation on that
 * row's delete view after a 100 ms delay. This version uses the listener and layout types from the
 * swipelayout package.
 */
package unnamed;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.R;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter;
import com.garbera.mq.widget.swipelayout.SimpleSwipeListener;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

public class SportsSelectedSwipeListener extends SimpleSwipeListener
{
    final SportsSelectedItemAdapter adapter;

    public SportsSelectedSwipeListener(SportsSelectedItemAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout layout)
    {
        // The delete view is looked up inside the opened layout, so only this row animates.
        YoYo.with(Techniques.Tada).duration(500L).delay(100L).playOn(layout.findViewById(R.id.delete));
    }
}
