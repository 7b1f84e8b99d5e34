/*
 * Holds the text view of one activity list row, tied to the adapter that created it.
 */
package unnamed;

import android.widget.TextView;

import com.garbera.mq.view.adapter.group.ActivityAdapter;

public class ActivityHolder {
    final ActivityAdapter adapter;
    public TextView textView;

    public ActivityHolder(ActivityAdapter adapter) {
        this.adapter = adapter;
    }
}
