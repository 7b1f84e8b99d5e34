/*
 * Click handler for a selected food row's delete action. It passes the food to the adapter's
 * delete callback if one is set, then always closes the row's swipe layout.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

public class FoodSelectedDeleteListener implements View.OnClickListener {

    final PendingFood food;
    /**
     * This SwipeLayout comes from the swipelayout package, not the swipe package that the
     * custom-food delete listener uses.
     */
    final SwipeLayout swipeLayout;
    final FoodSelectedItemAdapter adapter;

    public FoodSelectedDeleteListener(FoodSelectedItemAdapter adapter, PendingFood food, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.food = food;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View view) {
        if (FoodSelectedItemAdapter.getDeleteRecordFood(adapter) != null) {
            FoodSelectedItemAdapter.getDeleteRecordFood(adapter).delete(food);
        }

        swipeLayout.close();
    }
}
