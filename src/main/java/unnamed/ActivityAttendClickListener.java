/*
 * Click handler bound to one row of the activity filter adapter; on click it looks up that row's
 * item and passes it to the adapter's attend listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.group.ActivityFilterAdapter;

public class ActivityAttendClickListener implements View.OnClickListener {
    final int position;
    final ActivityFilterAdapter adapter;

    public ActivityAttendClickListener(ActivityFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.onActivityAttendListener != null) {
            this.adapter.onActivityAttendListener.onActivityAttend(this.adapter.getItem(this.position));
        }
    }
}
