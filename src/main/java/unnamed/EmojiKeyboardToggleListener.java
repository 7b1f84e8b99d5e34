/*
 * Toggles the soft keyboard when the emoji picker is clicked; HIDE_NOT_ALWAYS keeps a keyboard
 * that was shown forced from being hidden by this toggle.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EmojiKeyboardToggleListener implements View.OnClickListener {
    final EmojiKeyboardListener parent;

    EmojiKeyboardToggleListener(EmojiKeyboardListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
