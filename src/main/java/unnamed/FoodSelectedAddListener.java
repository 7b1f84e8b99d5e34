/*
 * Click handler for a selected food row. If the adapter has a keyboard at click time, the keyboard
 * opens with the food and the units stored for its id. Otherwise the food and its position go to
 * the adapter's add-food listener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.FoodUnitDB;
import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter;

import java.util.ArrayList;

public class FoodSelectedAddListener implements View.OnClickListener {

    final FoodSelectedItemAdapter adapter;
    final PendingFood food;
    final int position;

    public FoodSelectedAddListener(FoodSelectedItemAdapter adapter, PendingFood food, int position) {
        this.adapter = adapter;
        this.food = food;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Built with a listener instead of a keyboard, the adapter hands the food and its position
        // to the listener.
        if (FoodSelectedItemAdapter.getKeyboard(adapter) == null) {
            FoodSelectedItemAdapter.getAddFoodListener(adapter).inputSelectedCalorie(food, position);
            return;
        }
        ArrayList<Unit> units = (ArrayList<Unit>) FoodUnitDB.getByFoodId(food.get_id());
        // Unlike the custom-food path, the pending food is passed as it is, and both flags are
        // false.
        FoodSelectedItemAdapter.getKeyboard(adapter).showKeybordAndAddfood(food, units, false, false);
    }
}
