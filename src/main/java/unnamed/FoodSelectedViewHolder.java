/*
 * Holds the views of one selected food row, each found once by id. The holder stores itself as the
 * row view's plain tag, not under the view-holder key that the custom, history and food item rows
 * use.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

public class FoodSelectedViewHolder {

    final FoodSelectedItemAdapter adapter;
    public TextView nameText;
    public TextView caloriesText;
    public TextView unitText;
    public SwipeLayout swipeLayout;
    public LinearLayout contentContainer;
    public View actionView;

    public FoodSelectedViewHolder(FoodSelectedItemAdapter adapter, View view) {
        this.adapter = adapter;
        nameText = (TextView) view.findViewById(R.id.food_name);
        caloriesText = (TextView) view.findViewById(R.id.food_calorie);
        unitText = (TextView) view.findViewById(R.id.food_unit);
        swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        contentContainer = (LinearLayout) view.findViewById(R.id.food_info_container);
        // Kept alongside the swipe layout, so the adapter can reach the view found under the
        // swipe_right id.
        actionView = view.findViewById(R.id.swipe_right);

        view.setTag(this);
    }


}
