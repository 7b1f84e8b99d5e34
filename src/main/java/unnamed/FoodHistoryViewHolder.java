/*
 * Holds the views of one food history row, found once by id from the row layout. The holder stores
 * itself under the view-holder tag key so the adapter can fetch it on reuse.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class FoodHistoryViewHolder {

    final FoodHistoryItemAdapter adapter;
    public TextView nameText;
    public Button deleteButton;
    public TextView caloriesText;
    public TextView unitText;
    public SwipeLayout swipeLayout;
    public LinearLayout contentContainer;

    public FoodHistoryViewHolder(FoodHistoryItemAdapter adapter,  View view) {
        this.adapter = adapter;
        nameText = (TextView) view.findViewById(R.id.food_name);
        // The re-search path also uses this button: it is the view for hiding soft input, and the
        // delay thread posts its task through it.
        deleteButton = (Button) view.findViewById(R.id.btnDelete);
        caloriesText = (TextView) view.findViewById(R.id.food_calorie);
        unitText = (TextView) view.findViewById(R.id.food_unit);
        swipeLayout = (SwipeLayout) view.findViewById(R.id.food_item_swipe);
        contentContainer = (LinearLayout) view.findViewById(R.id.food_info_container);

        // Tagged under the key the adapter reads, so a reused row returns this holder.
        view.setTag(R.id.view_holder, this);
    }
}
