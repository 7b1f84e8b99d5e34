/*
 * Caches the views of one selected sport row and sets up its right-edge swipe to the delete view.
 * It stores itself under the tag_sports_selected_item key rather than the tag_first key used by
 * the other holders.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

public class SportsSelectedViewHolder
{
    final SportsSelectedItemAdapter adapter;
    public LinearLayout contentLayout;
    public TextView nameView;
    public SwipeLayout swipeLayout;
    public TextView unitView;
    public TextView valueView;
    public View deleteView;

    public SportsSelectedViewHolder(SportsSelectedItemAdapter adapter, View itemView)
    {
        this.adapter = adapter;

        nameView = (TextView)itemView.findViewById(R.id.sport_name);
        // The value is shown in the sport_time view.
        valueView = (TextView)itemView.findViewById(R.id.sport_time);
        swipeLayout = (SwipeLayout)itemView.findViewById(R.id.swipe);
        // Registers the delete view as the drag target for swipes from the right edge, so the row
        // reveals it when swiped.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, itemView.findViewById(R.id.delete));
        contentLayout = (LinearLayout)itemView.findViewById(R.id.delete);
        unitView = (TextView)itemView.findViewById(R.id.sport_unit);
        deleteView = itemView.findViewById(R.id.reserve);
        // Calling getTag(R.id.tag_sports_selected_item) on the same view returns this holder.
        itemView.setTag(R.id.tag_sports_selected_item, this);
    }
}
