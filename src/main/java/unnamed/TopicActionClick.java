/*
 * Each tap toggles the activity's panel by calling togglePanel, with no state of its own;
 * TopicSecondaryClick does the same.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class TopicActionClick implements android.view.View.OnClickListener {
    final BaseTopicDetailActivity activity;

    public TopicActionClick(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseTopicDetailActivity.togglePanel(activity);
    }
}
