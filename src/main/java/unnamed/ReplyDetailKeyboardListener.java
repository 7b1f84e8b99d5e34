/*
 * On every global layout pass, measures how much of the window's bottom is not visible. The height
 * is stored in the activity's pageIndex for the next comparison, and a sharp drop closes the
 * emoticon popup. Above 100 px, the location is marked loaded and the height is passed to
 * callApplyEmoticonHeight; at 100 or below, the location is marked not loaded.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

public class ReplyDetailKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public ReplyDetailKeyboardListener(BaseTopicReplyDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect(); 
        view.getWindowVisibleDisplayFrame(rect);
        // Covered height is the root view height minus the visible frame's bottom, e.g. 1920 -
        // 1100 = 820; if the next pass gives 0, then 820 - 0 > 50 closes the popup.
        int emoticonHeight = view.getRootView().getHeight() - rect.bottom;

        // the covered height shrank by more than 50px: hide the emoticon popup
        if (activity.pageIndex - emoticonHeight > 50) {
            BaseTopicReplyDetailActivity.getEmoticonPopup(activity).dismiss();
        }

        // Stored before the threshold check so the next layout pass compares against this pass's
        // height.
        activity.pageIndex = emoticonHeight;
        if (emoticonHeight > 100) {
            BaseTopicReplyDetailActivity.setLocationLoaded(activity, true);
            BaseTopicReplyDetailActivity.callApplyEmoticonHeight(activity, emoticonHeight);
        } else {
            BaseTopicReplyDetailActivity.setLocationLoaded(activity, false);
        }
    }

    final BaseTopicReplyDetailActivity activity;
    final View view;
}
