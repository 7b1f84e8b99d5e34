/*
 * Opens the food detail screen for a tapped row. It takes the Food at the same position in the
 * picker activity's selected-foods list and passes it as a parcelable under the key "food".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

public class FoodPickerItemClickListener implements AdapterView.OnItemClickListener {
    final NewFoodPickerActivity activity;
    public FoodPickerItemClickListener(NewFoodPickerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The food is read from the selected-foods list rather than from the adapter view, so the
        // list view must show that list in the same order.
        Food item = NewFoodPickerActivity.getSelectedFoods(activity).get(position);

        Intent intent = new Intent();
        intent.setClass(activity, FoodDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("food", item);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
