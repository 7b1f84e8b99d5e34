/*
 * Caches the name, value and action button views of one sports list row so an adapter can reuse
 * them.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.sport.SportsItemAdapter;

public class SportsItemViewHolder {
    final SportsItemAdapter adapter;
    public Button actionButton;
    public TextView nameView;
    public TextView valueView;

    public SportsItemViewHolder(SportsItemAdapter adapter, View itemView) {
        this.adapter = adapter;

        nameView = (TextView) itemView.findViewById(R.id.sport_name);
        valueView = (TextView) itemView.findViewById(R.id.sports_value);
        actionButton = (Button) itemView.findViewById(R.id.pick_time_button);
        // Storing the holder as the row's tag under R.id.tag_first lets code holding a recycled
        // row read it back without repeating the findViewById calls.
        itemView.setTag(R.id.tag_first, this);
    }
}
