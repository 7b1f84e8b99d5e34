/*
 * Caches the views of one sport history row, which are looked up once from the item view. It also
 * stores itself under tag_first, so the adapter can get the holder back from a recycled view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;
import com.garbera.mq.widget.swipe.SwipeLayout;

public class SportHistoryViewHolder {
    final SportHistoryItemAdapter adapter;
    public SwipeLayout swipeLayout;
    public LinearLayout deleteLayout;
    LinearLayout contentLayout;
    public TextView titleView;
    public TextView timeView;
    public TextView unitView;
    /**
     * SportHistoryClickListener uses this button to hide the keyboard, and DelayedPostThread posts
     * its runnable onto it.
     */
    public Button actionButton;

    public SportHistoryViewHolder(SportHistoryItemAdapter adapter, View itemView) {
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.sport_name);
        actionButton = (Button) itemView.findViewById(R.id.pick_time_button);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.sport_item_layout);
        timeView = (TextView) itemView.findViewById(R.id.sport_time);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
        deleteLayout = (LinearLayout) itemView.findViewById(R.id.delete);
        unitView = (TextView) itemView.findViewById(R.id.sport_unit);
        // Calling getTag(R.id.tag_first) on this view returns this holder.
        itemView.setTag(R.id.tag_first, this);
    }
}
