/*
 * Holds the views of one sync row, looked up once from the inflated item layout. The swipe adapter
 * stores it as a tag on the row view and refills it without repeating the lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.widget.swipe.SwipeLayout;

class SyncItemViewHolder {
    final SyncSwipeAdapter adapter;
    TextView dateView;
    TextView typeView;
    TextView stateView;
    SwipeLayout swipeLayout;
    TextView ignoreView;

    public SyncItemViewHolder(SyncSwipeAdapter adapter, View convertView) {
        this.adapter = adapter;
        dateView = (TextView) convertView.findViewById(R.id.date);
        typeView = (TextView) convertView.findViewById(R.id.tv_type);
        stateView = (TextView) convertView.findViewById(R.id.tv_state);
        swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
        ignoreView = (TextView) convertView.findViewById(R.id.ignore);
    }
}
