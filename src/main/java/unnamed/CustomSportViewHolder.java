/*
 * Caches the views of one custom sport row, which are looked up once from the item view. It also
 * stores itself on that view under tag_first, so code that has the view can get the holder back
 * without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class CustomSportViewHolder {
    final SportCustomItemAdapter adapter;
    public SwipeLayout swipeLayout;
    public LinearLayout deleteLayout;
    LinearLayout contentLayout;
    public TextView titleView;
    public TextView detailView;
    public TextView unitView;
    public Button actionButton;

    /**
     * The views are found by id inside this row's view, so each row gets its own set of
     * references.
     */
    public CustomSportViewHolder(SportCustomItemAdapter adapter, View itemView) {
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.sport_name);
        // This is the pick-time button of the row.
        actionButton = (Button) itemView.findViewById(R.id.pick_time_button);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.sport_item_layout);
        // The sport_time view, used here as the detail text.
        detailView = (TextView) itemView.findViewById(R.id.sport_time);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
        deleteLayout = (LinearLayout) itemView.findViewById(R.id.delete);
        unitView = (TextView) itemView.findViewById(R.id.sport_unit);
        // Calling getTag(R.id.tag_first) on the same view returns this holder.
        itemView.setTag(R.id.tag_first, this);
    }
}
