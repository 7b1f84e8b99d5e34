/*
 * Holds the two text views of one nutrient row, so a recycled row skips its view lookups.
 */
package unnamed;

import android.widget.TextView;

class NutritionViewHolder {
	final FoodNutritionalAdapter adapter;
	TextView nutrientView;
	TextView valueView;

	NutritionViewHolder(FoodNutritionalAdapter adapter) {
		this.adapter = adapter;
	}
}
