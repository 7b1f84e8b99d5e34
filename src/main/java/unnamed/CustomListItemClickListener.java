package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * Opens the detail of a custom food. Row 0 is the "create" header, so row n is custom food n - 1.
 */
public class CustomListItemClickListener implements AdapterView.OnItemClickListener {
	final FoodPickerActivity activity;

	public CustomListItemClickListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position <= 0)
			return;
		Food food = (Food) FoodPickerActivity.getCustomFoods(activity).get(position - 1);
		FoodPickerActivity.dispatchOpenFoodDetail(activity, food);
	}
}
