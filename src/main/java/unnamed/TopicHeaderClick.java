/*
 * Each tap opens the activity's popup menu by calling showPopupMenu; the listener holds only the
 * activity reference.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class TopicHeaderClick implements View.OnClickListener {

    final BaseTopicDetailActivity activity;

    public TopicHeaderClick(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseTopicDetailActivity.showPopupMenu(activity);
    }
}
