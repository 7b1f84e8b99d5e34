/*
 * Jumps to a located reply on click. If the screen has a location id, it requests that reply from
 * the server and the screen's location callback handles the result; without one, it re-reads the
 * activity's intent extras instead.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

public class LocateReplyClickListener implements View.OnClickListener {

    public LocateReplyClickListener(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(BaseTopicReplyDetailActivity.getLocationId(activity) != null) {
            TopicNet.getInstance().locationReply(BaseTopicReplyDetailActivity.getLocationId(activity), BaseTopicReplyDetailActivity.getLocationCallBack(activity));
        } else {
            BaseTopicReplyDetailActivity.callReadIntentExtras(activity);
        }
    }

    final BaseTopicReplyDetailActivity activity;
}
