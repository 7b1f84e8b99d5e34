/*
 * Holds the views of one custom food row, found once by id from the row layout. The adapter can
 * refill them on reuse instead of searching the view tree again. The holder stores itself as a
 * keyed tag on the row view.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.food.FoodCustomItemAdapter;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class CustomFoodViewHolder {

    final FoodCustomItemAdapter adapter;
    public TextView nameText;
    public Button deleteButton;
    /**
     * Unlike the other views, this one is package-private, so only code in this package can reach
     * it.
     */
    LinearLayout infoContainer;
    public TextView caloriesText;
    public TextView unitText;
    public SwipeLayout swipeLayout;
    public LinearLayout contentContainer;

    public CustomFoodViewHolder(FoodCustomItemAdapter adapter,  View view) {
        this.adapter = adapter;
        nameText = (TextView) view.findViewById(R.id.food_name);
        deleteButton = (Button) view.findViewById(R.id.btnDelete);
        infoContainer = (LinearLayout) view.findViewById(R.id.container);
        caloriesText = (TextView) view.findViewById(R.id.food_calorie);
        unitText = (TextView) view.findViewById(R.id.food_unit);
        swipeLayout = (SwipeLayout) view.findViewById(R.id.food_item_swipe);
        contentContainer = (LinearLayout) view.findViewById(R.id.food_info_container);

        // Tagged under the key the adapter reads, so a reused row returns this holder.
        view.setTag(R.id.view_holder, this);
    }
}
