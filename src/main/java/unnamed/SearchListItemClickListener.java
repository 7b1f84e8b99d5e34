package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * Opens the detail of a found food. Row 0 is the search tip header, so row n is result n - 1.
 */
public class SearchListItemClickListener implements AdapterView.OnItemClickListener {
	final FoodPickerActivity activity;

	public SearchListItemClickListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position <= 0)
			return;
		Food food = (Food) FoodPickerActivity.getSearchResults(activity).get(position - 1);
		FoodPickerActivity.dispatchOpenFoodDetail(activity, food);
	}
}
