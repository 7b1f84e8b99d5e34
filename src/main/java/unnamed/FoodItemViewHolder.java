/*
 * Holds the name, calorie, unit and add views of one food row. The holder tags the row view with
 * itself under the view-holder key for reuse.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garbera.mq.view.adapter.food.FoodItemAdapter;

public class FoodItemViewHolder {

    final FoodItemAdapter adapter;
    public TextView nameText;
    public TextView caloriesText;
    public TextView unitText;
    public Button addButton;

    public FoodItemViewHolder(FoodItemAdapter adapter,  View view) {
        this.adapter = adapter;
        nameText = (TextView) view.findViewById(R.id.food_name);
        caloriesText = (TextView) view.findViewById(R.id.food_value);
        unitText = (TextView) view.findViewById(R.id.food_unit);
        // The add button is found under the btnDelete id, the same id the history and custom rows
        // use for their delete button.
        addButton = (Button) view.findViewById(R.id.btnDelete);

        // Tagged under the key the adapter reads, so a reused row returns this holder.
        view.setTag(R.id.view_holder, this);
    }
}
