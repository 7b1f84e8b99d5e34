/*
 * Opens the detail screen for a clicked search result. The position is shifted down by one, which
 * assumes list row 0 is not a result, so row 1 maps to the first food.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;

public class FoodSearchItemClickListener implements
		AdapterView.OnItemClickListener {
	final FoodSearchActivity activity;

	public FoodSearchItemClickListener(FoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FoodSearchActivity.openFoodDetail(activity,
				FoodSearchActivity.getResultFoods(activity).get(position - 1));

	}
}
