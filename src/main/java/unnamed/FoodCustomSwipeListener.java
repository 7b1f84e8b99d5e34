/*
 * Plays a 500 ms Tada animation, after a 100 ms delay, on a custom food row's info container each
 * time its swipe layout opens.
 */
package unnamed;

import com.garbera.mq.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.view.adapter.food.FoodCustomItemAdapter;
import com.garbera.mq.widget.swipe.SimpleSwipeListener;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class FoodCustomSwipeListener extends SimpleSwipeListener {

    final FoodCustomItemAdapter adapter;

    public FoodCustomSwipeListener(FoodCustomItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
         // The container is looked up inside the layout that opened, so a row without that id
         // passes null to playOn.
         YoYo.with(Techniques.Tada)
                           .duration(500)
                           .delay(100)
                           .playOn(layout.findViewById(R.id.food_info_container));
    }
}
