/*
 * Reloads the score screen's data on tap by asking ScoreActivity to load the user info again.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreActivity;

public class ScoreActivityRefreshClickListener implements View.OnClickListener {
    final ScoreActivity activity;

    public ScoreActivityRefreshClickListener(final ScoreActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(final View v) {
        ScoreActivity.callLoadUserInfo(this.activity);
    }
}
