/*
 * When the emoticon popup is dismissed, hides the screen's emoticon container with View.GONE so it
 * no longer takes up layout space.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

public class ReplyEmoticonDismissListener implements PopupWindow.OnDismissListener {

    public ReplyEmoticonDismissListener(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        BaseTopicReplyDetailActivity.getEmoticonContainer(activity).setVisibility(View.GONE);
    }

    final BaseTopicReplyDetailActivity activity;
}
