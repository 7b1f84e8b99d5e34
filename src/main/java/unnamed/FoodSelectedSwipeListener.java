/*
 * Plays a 500 ms Tada animation, delayed 100 ms, on a selected food row's info container each time
 * its swipe layout opens.
 */
package unnamed;

import com.garbera.mq.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter;
import com.garbera.mq.widget.swipelayout.SimpleSwipeListener;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

/**
 * Extends the swipelayout package's listener, so it matches the SwipeLayout type held by the
 * selected rows, not the one the custom and history rows use.
 */
public class FoodSelectedSwipeListener extends SimpleSwipeListener {

    final FoodSelectedItemAdapter adapter;

    public FoodSelectedSwipeListener(FoodSelectedItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
            YoYo.with(Techniques.Tada)
                    .duration(500)
                    .delay(100)
                    .playOn(layout.findViewById(R.id.food_info_container));
    }

}
