/*
 * Click handler for a custom food row's delete button. It passes the food to the adapter's delete
 * callback when one is set, then closes the row's swipe layout.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.view.adapter.food.FoodCustomItemAdapter;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class CustomFoodDeleteListener implements View.OnClickListener {

    final CustomFood food;
    final SwipeLayout swipeLayout;
    final FoodCustomItemAdapter adapter;

    public CustomFoodDeleteListener(FoodCustomItemAdapter adapter, CustomFood food, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.food = food;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View view) {
        if (FoodCustomItemAdapter.getDeleteRecordFood(adapter) != null) {
            FoodCustomItemAdapter.getDeleteRecordFood(adapter).delete(food);
        }

        // Runs even when no delete callback is set, so the row always closes after a tap.
        swipeLayout.close();
    }
}
