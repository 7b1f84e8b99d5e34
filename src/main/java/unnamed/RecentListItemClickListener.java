package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * Opens the detail of a recent food. This list has no header, so row n is recent food n.
 */
public class RecentListItemClickListener implements AdapterView.OnItemClickListener {
	final FoodPickerActivity activity;

	public RecentListItemClickListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Food food = (Food) FoodPickerActivity.getRecentFoods(activity).get(position);
		FoodPickerActivity.dispatchOpenFoodDetail(activity, food);
	}
}
