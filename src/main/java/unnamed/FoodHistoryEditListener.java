/*
 * Item click handler that opens CreateNewFoodActivity to edit a food from the history screen's
 * custom list. It passes the food's id and name in a bundle and starts the activity for a result
 * with request code 3.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.activity.food.FoodHistoryActivity;

public class FoodHistoryEditListener implements AdapterView.OnItemClickListener {

    final FoodHistoryActivity activity;

    public FoodHistoryEditListener(FoodHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 does nothing; position n reads entry n - 1 of the custom list, so position 1
        // edits the first custom food.
        if (position > 0) {
            Intent intent = new Intent();
            intent.setClass(FoodHistoryActivity.getParentActivity(activity), CreateNewFoodActivity.class);
            Bundle bundle = new Bundle();
            Food food = (Food) FoodHistoryActivity.getCustomFoods(activity).get(position - 1);
            bundle.putString("id", food.get_id());
            bundle.putString("food_name", food.getName());
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 3);
        }
    }
}
