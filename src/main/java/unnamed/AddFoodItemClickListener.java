/*
 * Opens the detail screen for a tapped food in AddFoodActivity's selected list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;
import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final AddFoodActivity activity;
	
	public AddFoodItemClickListener(AddFoodActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int position, long arg3) {
		// Row positions include the header views, so the header count is subtracted; with one
		// header, row 1 maps to the first selected food.
		int index = position - AddFoodActivity.getSelectedListView(activity).getHeaderViewsCount();
		// Nothing opens while the selected list is empty.
		if (AddFoodActivity.getSelectedFoods(activity).size() > 0) {
			Food selectedFood = (Food) AddFoodActivity.getSelectedFoods(activity).get(index);
			FoodDetailActivity.enterActivity(AddFoodActivity.getActivity(activity), selectedFood, 1);
		}
		
	}

}
