/*
 * Opens the food detail screen for a tapped row of the category list. The tap position indexes the
 * activity's food list directly. The chosen food's id, name, calory, nutrient list and user name
 * go to FoodDetailActivity as bundle extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.FoodNet;
import com.garbera.mq.view.activity.discover.food.FoodCategoryDetailActivity;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;

public class FoodCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final FoodCategoryDetailActivity activity;

    public FoodCategoryItemClickListener(FoodCategoryDetailActivity act) {
        activity = act;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, FoodDetailActivity.class);
        Bundle bundle = new Bundle();
        FoodNet food = (FoodNet)FoodCategoryDetailActivity.getFoods(activity).get(position);
        bundle.putString("id", food.get_id());
        bundle.putString("food_name", food.getName());
        // String.valueOf turns the number into text, so the detail screen must read food_calory as
        // a string.
        bundle.putString("food_calory", String.valueOf(food.getCalory()));
        bundle.putParcelableArrayList("nutritional", food.getNutrientInfoArr());
        bundle.putString("userName", food.getUserName());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
