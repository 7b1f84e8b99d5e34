/*
 * Each tap toggles the activity's panel through togglePanel, exactly as TopicActionClick does; the
 * listener keeps only the activity reference.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class TopicSecondaryClick implements android.view.View.OnClickListener {
    final BaseTopicDetailActivity activity;

    public TopicSecondaryClick(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseTopicDetailActivity.togglePanel(activity);
    }
}
