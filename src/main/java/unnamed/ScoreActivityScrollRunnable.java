/*
 * Resets the score screen's scroll view to the top and only then makes it visible, so the content
 * appears already at its start position.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreActivity;

public class ScoreActivityScrollRunnable implements Runnable {
    final ScoreActivity activity;

    public ScoreActivityScrollRunnable(final ScoreActivity aThis) {
        activity = aThis;
    }

    @Override
    public void run() {
        ScoreActivity.getContentScrollView(this.activity).scrollTo(0, 0);
        ScoreActivity.getContentScrollView(this.activity).setVisibility(View.VISIBLE);
    }
}
