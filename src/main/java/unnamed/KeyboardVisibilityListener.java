/*
 * Runs on every global layout pass and infers the soft keyboard's height from the gap between the
 * root view's height and the bottom of the visible window frame. A gap of more than 100 pixels
 * counts as an open keyboard and becomes the panel height. A smaller gap marks the keyboard hidden
 * and, if the panel is open, dismisses one showing popup and closes the panel. The previous height
 * is kept between passes in the activity's replyCount field.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseTopicDetailActivity activity;
    final View rootView;

    public KeyboardVisibilityListener(BaseTopicDetailActivity baseTopicDetailActivity, View view) {
        this.activity = baseTopicDetailActivity;
        this.rootView = view;
    }

    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(rect);
        // Height hidden below the visible frame, i.e. the soft keyboard
        int height = this.rootView.getRootView().getHeight() - rect.bottom;
        // A fall of more than 50 from the last recorded height, for example from 600 to 0, means
        // the keyboard shrank or closed, so the emoticon popup is dismissed.
        if (this.activity.replyCount - height > 50) {
            BaseTopicDetailActivity.getEmoticonPopup(this.activity).dismiss();
        }
        this.activity.replyCount = height;
        if (height > 100) {
            BaseTopicDetailActivity.setKeyboardVisible(this.activity, true);
            BaseTopicDetailActivity.setPanelHeight(this.activity, height);
            return;
        }
        BaseTopicDetailActivity.setKeyboardVisible(this.activity, false);
        if (BaseTopicDetailActivity.isPanelOpen(this.activity)) {
            // Only the first showing popup in the order emoticon, more, reply is dismissed, and
            // null popups are skipped; the panel is closed whichever branch runs.
            if (BaseTopicDetailActivity.getEmoticonPopup(this.activity) == null || !BaseTopicDetailActivity.getEmoticonPopup(this.activity).isShowing()) {
                if (BaseTopicDetailActivity.getMorePopup(this.activity) == null || !BaseTopicDetailActivity.getMorePopup(this.activity).isShowing()) {
                    if (BaseTopicDetailActivity.getReplyPopup(this.activity) != null && BaseTopicDetailActivity.getReplyPopup(this.activity).isShowing()) {
                        BaseTopicDetailActivity.getReplyPopup(this.activity).dismiss();
                    }
                } else {
                    BaseTopicDetailActivity.getMorePopup(this.activity).dismiss();
                }
            } else {
                BaseTopicDetailActivity.getEmoticonPopup(this.activity).dismiss();
            }
            BaseTopicDetailActivity.setPanelVisible(this.activity, false);
        }
    }
}
