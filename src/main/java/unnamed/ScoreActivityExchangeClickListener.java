/*
 * Opens the score exchange screen and clears the new-product badge. After starting
 * ScoreExchangeActivity it turns off the first-visit preference and stores the activity's cached
 * update time under "has_new_product", so the next update check finds a matching timestamp and
 * shows no badge.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.group.score.ScoreActivity;
import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;
import com.umeng.analytics.MobclickAgent;

public class ScoreActivityExchangeClickListener implements View.OnClickListener {
    final ScoreActivity activity;

    public ScoreActivityExchangeClickListener(final ScoreActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(final View v) {
        MobclickAgent.onEvent(activity, "com_mq_Exchange_gold");
        Intent intent = new Intent(this.activity, ScoreExchangeActivity.class);
        this.activity.startActivity(intent);

        ScoreActivity.setHasNewProduct(this.activity, false);
        PrefManager.getInstance().setBoolean("is_first_score_mall", false);
        // This stored value is what the update callback compares with the server's updated_at.
        PrefManager.getInstance().setLong("has_new_product", ScoreActivity.getCachedTime(this.activity));
        ScoreActivity.callRefreshNewBadge(this.activity);
    }
}
