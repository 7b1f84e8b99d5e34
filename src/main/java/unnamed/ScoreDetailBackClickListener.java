/*
 * Closes the score detail screen when the attached view is tapped, by finishing the
 * ScoreDetailActivity given to the constructor.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreDetailActivity;

public class ScoreDetailBackClickListener implements View.OnClickListener {
    final ScoreDetailActivity activity;

    public ScoreDetailBackClickListener(final ScoreDetailActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(final View v) {
        this.activity.finish();
    }
}
