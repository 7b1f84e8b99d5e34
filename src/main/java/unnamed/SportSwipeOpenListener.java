/*
 * Swipe listener for custom sport rows. When a row opens, it plays the library's Tada animation on
 * that row's action view, lasting 500 ms after a 100 ms delay.
 */
package unnamed;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.R;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;
import com.garbera.mq.widget.swipe.SimpleSwipeListener;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class SportSwipeOpenListener extends SimpleSwipeListener {

    final SportCustomItemAdapter adapter;

    public SportSwipeOpenListener(SportCustomItemAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout layout) {

        // The action view is looked up inside the opened layout, so each row animates only its own
        // view.
        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.tv_action));

    }

}
