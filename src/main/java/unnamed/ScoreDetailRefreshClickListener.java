/*
 * Requests score detail again on tap, passing the activity's page size and the current time in
 * milliseconds since the epoch as the time argument.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreDetailActivity;

import java.util.Date;

public class ScoreDetailRefreshClickListener implements View.OnClickListener {
    final ScoreDetailActivity activity;

    public ScoreDetailRefreshClickListener(final ScoreDetailActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(final View v) {
        ScoreDetailActivity.callRequestScores(this.activity, ScoreDetailActivity.getPageSize(this.activity), (new Date()).getTime());
    }
}
