/*
 * Holds the name and count text views of one activity filter row for the adapter that builds it;
 * callers fill the view fields directly.
 */
package unnamed;

import android.widget.TextView;

import com.garbera.mq.view.adapter.group.ActivityFilterAdapter;

public class ActivityFilterHolder {
    public TextView nameText;
    public TextView countText;
    final ActivityFilterAdapter adapter;

    private ActivityFilterHolder(ActivityFilterAdapter adapter) {
        this.adapter = adapter;
    }

    public ActivityFilterHolder(ActivityFilterAdapter adapter, ActivityAttendClickListener listener) {
        this(adapter);
    }
}
