/*
 * Watches layout passes to estimate the soft keyboard height from the visible window frame and
 * updates the diary screen's state from it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DiaryDetailActivity activity;
    final View view;

    public KeyboardLayoutListener(DiaryDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        view.getWindowVisibleDisplayFrame(r);

        int displayHeight = view.getRootView().getHeight();
        // The estimate is the root view height minus the visible bottom; for example, a root of
        // 1920 and a bottom of 1200 give 720.
        int keyboardHeight = displayHeight - r.bottom;

        // A drop of more than 50 px from the value returned by getKeyboardHeight dismisses the
        // emoticon popup; for example, going from 720 to 0 is a drop of 720.
        if (DiaryDetailActivity.getKeyboardHeight(activity) - keyboardHeight > 50) {
            DiaryDetailActivity.getEmoticonPopup(activity).dismiss();
        }
        DiaryDetailActivity.setReplyPage(activity, keyboardHeight);
        // Above 100 px the keyboard counts as open and its height is reused for the emoticon
        // panel; 100 or less counts as closed.
        if (keyboardHeight > 100) {
            DiaryDetailActivity.setLoadingReplies(activity, true);
            DiaryDetailActivity.setEmoticonPanelHeight(activity, keyboardHeight);
        } else {
            DiaryDetailActivity.setLoadingReplies(activity, false);
        }
    }
}
