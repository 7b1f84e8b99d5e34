/*
 * Caches the name, value, time and button views of one sports history row, and stores itself on
 * the item view under tag_first. Unlike the other row holders it looks up no swipe or delete
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.sport.SportsHistoryAdapter;

public class SportsHistoryViewHolder {

    final SportsHistoryAdapter adapter;
    public Button actionButton;
    public TextView nameView;
    public TextView timeView;
    public TextView valueView;
    LinearLayout contentLayout;

    public SportsHistoryViewHolder(SportsHistoryAdapter adapter, View itemView) {
        this.adapter = adapter;

        nameView = (TextView) itemView.findViewById(R.id.sport_name);
        valueView = (TextView) itemView.findViewById(R.id.sports_value);
        actionButton = (Button) itemView.findViewById(R.id.pick_time_button);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.sport_item_layout);
        timeView = (TextView) itemView.findViewById(R.id.sport_time);
        // Calling getTag(R.id.tag_first) on the same view returns this holder.
        itemView.setTag(R.id.tag_first, this);
    }
}
