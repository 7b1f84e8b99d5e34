/*
 * Click handler for a custom food row. It checks at click time whether the adapter holds a
 * keyboard, so the adapter's current state decides the path. On the keyboard path, the custom food
 * is converted to a pending food and the units stored for its id are loaded. Both go to the
 * keyboard.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.datasource.FoodUnitDB;
import com.garbera.mq.view.adapter.food.FoodCustomItemAdapter;

import java.util.ArrayList;

public class CustomFoodAddListener implements View.OnClickListener {

    final CustomFood food;
    final FoodCustomItemAdapter adapter;
    /**
     * Row index, used only when the adapter has no keyboard.
     */
    final int position;

    public CustomFoodAddListener(FoodCustomItemAdapter adapter, CustomFood food, int position) {
        this.adapter = adapter;
        this.food = food;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Built with a listener instead of a keyboard, the adapter hands the food and its position
        // to the listener.
        if (FoodCustomItemAdapter.getKeyboard(adapter) == null) {
            FoodCustomItemAdapter.getAddFoodListener(adapter).inputCustomCalorie(food, position);
            return;
        }

        PendingFood pendingFood = CustomFoodDB.ToPendingFood(food);
        // The cast works only if the returned list really is an ArrayList; any other List type
        // throws ClassCastException here.
        ArrayList<Unit> units = (ArrayList<Unit>) FoodUnitDB.getByFoodId(food.get_id());
        FoodCustomItemAdapter.getKeyboard(adapter).showKeybordAndAddfood(pendingFood, units, true, true);
    }
}
