/*
 * Holds the two text views of a food calorie row. It stores itself as the row view's plain tag so
 * the adapter can fetch it when the row is reused.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.view.adapter.discover.food.FoodCalorieAdapter;

public class FoodCalorieViewHolder {

    final FoodCalorieAdapter adapter;
    public TextView calorieText;
    public TextView unitText;

    public FoodCalorieViewHolder(FoodCalorieAdapter adapter,  View view) {
        this.adapter = adapter;
        calorieText = (TextView) view.findViewById(R.id.food_name);
        unitText = (TextView) view.findViewById(R.id.food_value);

        view.setTag(this);
    }
}
