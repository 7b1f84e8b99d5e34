/*
 * Each time a history row's swipe layout opens, plays a 500 ms YoYo Tada animation on that row's
 * delete view, starting 100 ms after the open.
 */
package unnamed;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.R;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;
import com.garbera.mq.widget.swipe.SimpleSwipeListener;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class SportHistorySwipeListener extends SimpleSwipeListener
{
    final SportHistoryItemAdapter adapter;

    public SportHistorySwipeListener(SportHistoryItemAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout layout)
    {
        // The delete view is looked up inside the opened layout, so only that row animates.
        YoYo.with(Techniques.Tada).duration(500L).delay(100L).playOn(layout.findViewById(R.id.delete));
    }
}
