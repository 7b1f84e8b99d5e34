/*
 * Closes the reply detail screen's emoticon popup when clicked, if it is showing; a click while
 * the popup is hidden does nothing.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

public class DismissDialogClickListener implements View.OnClickListener {

    public DismissDialogClickListener(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(BaseTopicReplyDetailActivity.getEmoticonPopup(activity).isShowing()) {
            BaseTopicReplyDetailActivity.getEmoticonPopup(activity).dismiss();
        }
    }

    final BaseTopicReplyDetailActivity activity;
}
