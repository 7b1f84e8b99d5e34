/*
 * Closes the follow screen on click by finishing the activity passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.FollowActivity;

public class FollowBackClickListener implements View.OnClickListener {

    final FollowActivity activity;

    private FollowBackClickListener(FollowActivity activity) {
        this.activity = activity;
    }

    public FollowBackClickListener(FollowActivity activity, FollowListCallBack followListCallBack) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
