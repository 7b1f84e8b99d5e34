/*
 * Click handler for a food row that asks the adapter to open its keyboard for the stored pending
 * food.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.view.adapter.food.FoodItemAdapter;

public class FoodItemClickListener implements View.OnClickListener {

    final PendingFood food;
    final FoodItemAdapter adapter;

    /**
     * The food is fixed when the listener is built, not looked up by position at click time.
     */
    public FoodItemClickListener(FoodItemAdapter adapter, PendingFood food) {
        this.adapter = adapter;
        this.food = food;
    }

    @Override
    public void onClick(View view) {
        FoodItemAdapter.showKeyboardFor(adapter, food);
    }
}
