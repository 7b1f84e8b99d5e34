/*
 * Opens the score detail screen when tapped, first recording an analytics event with the activity
 * as context, then starting ScoreDetailActivity through an explicit intent that carries no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreActivity;
import com.garbera.mq.view.activity.group.score.ScoreDetailActivity;
import com.umeng.analytics.MobclickAgent;

public class ScoreActivityDetailClickListener implements View.OnClickListener {
    final ScoreActivity activity;

    public ScoreActivityDetailClickListener(final ScoreActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(final View v) {
        MobclickAgent.onEvent(this.activity,"com_mq_integral_subsidiary");
        Intent intent = new Intent(this.activity, ScoreDetailActivity.class);
        this.activity.startActivity(intent);
    }
}
