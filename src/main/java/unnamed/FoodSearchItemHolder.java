/*
 * View holder for one food search result row. The constructor looks up the name, calorie and unit
 * text views once and stores itself in the row's tag. A recycled row can then get those views back
 * through getTag without looking them up again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;

public class FoodSearchItemHolder {
	final FoodSearchActivity.MyAdapter adapter;

	public TextView nameView;
	public TextView calorieView;
	public TextView unitView;

	public FoodSearchItemHolder(FoodSearchActivity.MyAdapter adapter, View view) {
		this.adapter = adapter;
		this.nameView = ((TextView) view.findViewById(R.id.nutrition_item_name));
		this.calorieView = ((TextView) view
				.findViewById(R.id.nutrition_item_calorie));
		this.unitView = ((TextView) view.findViewById(R.id.nutrition_item_unit));
		view.setTag(this);
	}
}
