/*
 * Item click handler for the custom-food list that opens CreateNewFoodActivity to edit the tapped
 * food, passing its id and name and starting it for a result with request code 3.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.activity.food.FoodCustomActivity;

public class FoodCustomItemClickListener implements AdapterView.OnItemClickListener {

    final FoodCustomActivity activity;

    public FoodCustomItemClickListener(FoodCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and any other position n maps to entry n - 1, so position 1 edits
        // the first stored food; the entry is cast to Food to read its id and name.
        if (position > 0) {
            Intent intent = new Intent();
            intent.setClass(FoodCustomActivity.getActivity(activity), CreateNewFoodActivity.class);
            Bundle bundle = new Bundle();
            Food food = (Food) FoodCustomActivity.getCustomFoods(activity).get(position - 1);
            bundle.putString("id", food.get_id());
            bundle.putString("food_name", food.getName());
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 3);
        }
    }
}
