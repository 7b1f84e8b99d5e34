/*
 * List adapter that shows one row per nutrient of a food: the nutrient name, and its amount
 * rounded up to one decimal place. Rows are inflated once and then reused through a view holder
 * kept in the view's tag. The names and amounts come from the list given to the constructor.
 * Whether an amount is shown at all depends on the activity's local nutrient list at the same
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.FoodNutritional;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FoodNutritionalAdapter extends BaseAdapter {
	final FoodDetailActivity activity;
	private LayoutInflater inflater;
	/**
	 * Positions in this list must line up with the activity's local nutrient list, because getView
	 * reads both lists at the same index.
	 */
	private ArrayList<FoodNutritional> nutritions;

	private FoodNutritionalAdapter(FoodDetailActivity activity,
			ArrayList<FoodNutritional> nutritions) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.nutritions = nutritions;
	}

	/**
	 * The third argument is ignored. It only makes the private constructor reachable.
	 */
	public FoodNutritionalAdapter(FoodDetailActivity activity,
			ArrayList<FoodNutritional> nutritions, Object ignored) {
		this(activity, nutritions);
	}

	@Override
	public int getCount() {
		return nutritions.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getFoodNutritional(position);
	}

	public FoodNutritional getFoodNutritional(int position) {
		return nutritions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NutritionViewHolder holder = null;

		if (convertView == null) {
			holder = new NutritionViewHolder(this);
			convertView = inflater.inflate(R.layout.food_nutrition_item, null);
			holder.nutrientView = (TextView) convertView
					.findViewById(R.id.nutrition_nutrient);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.nutrition_value);
			convertView.setTag(holder);
		} else {
			holder = (NutritionViewHolder) convertView.getTag();
		}

		String nutrient = nutritions.get(position).getNutrient();

		holder.nutrientView.setText(nutrient);

		FoodNutritional local = (FoodNutritional) FoodDetailActivity
				.getLocalNutritionals(activity).get(position);

		// A null content in the local entry shows a placeholder character instead of a number.
		if (local.getContent() == null) {
			holder.valueView.setText("一");
		} else {
			float nutritionUnit = 0.0f;
			try {
				// Content that cannot be parsed falls back to 0.0, so the row shows 0.0 instead of
				// failing.
				nutritionUnit = Float.parseFloat(nutritions.get(position)
						.getContent());
			} catch (NumberFormatException e) {
				;
			}

			// From the float's decimal text, so that 0.2 is not read as 0.2000000029 and shown as 0.3.
			BigDecimal bd = new BigDecimal(Float.toString(nutritionUnit));
			// ROUND_UP rounds away from zero at the first decimal, so 12.31 shows as 12.4, while
			// 5.0 stays 5.0.
			nutritionUnit = bd.setScale(1, BigDecimal.ROUND_UP).floatValue();

			holder.valueView.setText(nutritionUnit + "");
		}

		return convertView;
	}
}
