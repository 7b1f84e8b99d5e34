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

    public FoodSelectedAddListener(FoodSelectedItemAdapter adapter, PendingFood food) {
        this.adapter = adapter;
        this.food = food;
    }

    @Override
    public void onClick(View view) {
        // The cast requires getByFoodId to return an ArrayList; any other List throws
        // ClassCastException.
        ArrayList<Unit> units = (ArrayList<Unit>) FoodUnitDB.getByFoodId(food.get_id());
        // Passes the pending food as is, with both flags false.
        FoodSelectedItemAdapter.getKeyboard(adapter).showKeybordAndAddfood(food, units, false, false);
    }
}
