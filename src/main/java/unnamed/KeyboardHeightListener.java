/*
 * On each layout pass, measures the keyboard as the gap between the root view's height and the
 * bottom of the visible frame, and keeps the last height in the activity's selectionIndex field.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garbera.mq.view.activity.diary.WriteTextActivity;

public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WriteTextActivity activity;
    final View view;

    public KeyboardHeightListener(WriteTextActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);

        int screenHeight = view.getRootView().getHeight();
        // Example: a 1920-pixel root with a visible frame ending at 1200 gives 720.
        int keyboardHeight = screenHeight - rect.bottom;

        // A drop of more than 50 since the last pass, such as 720 to 0, is treated as the keyboard
        // closing, so the emoji popup is dismissed.
        if (activity.selectionIndex - keyboardHeight > 50) {
            WriteTextActivity.getEmojiPopup(activity).dismiss();
        }

        activity.selectionIndex = keyboardHeight;

        // Heights of 100 or less count as no keyboard, and the panel height is left unchanged.
        if (keyboardHeight > 100) {
            WriteTextActivity.setKeyboardVisible(activity, true);
            WriteTextActivity.applyKeyboardHeight(activity, keyboardHeight);
            WriteTextActivity.getPagerAdapter(activity).setHeight(keyboardHeight);
        } else {
            WriteTextActivity.setKeyboardVisible(activity, false);
        }
    }
}
