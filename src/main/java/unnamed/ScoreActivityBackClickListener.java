/*
 * Closes the score screen when the attached view is tapped, by finishing the ScoreActivity given
 * to the constructor.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreActivity;

public class ScoreActivityBackClickListener implements View.OnClickListener {
    final ScoreActivity activity;

    public ScoreActivityBackClickListener(final ScoreActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(final View v) {
        this.activity.finish();
    }
}
