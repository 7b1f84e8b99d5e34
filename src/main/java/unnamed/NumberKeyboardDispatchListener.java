/*
 * Routes MQNumberKeyboard key presses into an external EditText and then to the keyboard's key
 * select listener. A key is inserted at the cursor unless a maximum length is set and already
 * reached. Clear empties the field, and delete sends a DEL key event so the EditText deletes as if
 * the key were typed. The external listener runs after the field changes, except for a rejected
 * over-length key, which only shows a toast.
 */
package unnamed;

import android.view.KeyEvent;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.widget.MQNumberKeyboard;

public class NumberKeyboardDispatchListener implements MQNumberKeyboard.IKeySelect {
    final MQNumberKeyboard keyboard;
    public NumberKeyboardDispatchListener(MQNumberKeyboard self) {
        keyboard=self;
    }

    @Override
    public void onKeySelect(String text) {
        if (MQNumberKeyboard.getTextMaxLength(keyboard) > 0) {
            if (MQNumberKeyboard.getEditText(keyboard) != null) {
                int maxLength = MQNumberKeyboard.getTextMaxLength(keyboard);
                int len = maxLength;
                // A decimal point does not count toward the limit. With a maximum of 4, "12.3"
                // (length 4 < 5) still accepts a key, while "1234" (length 4 >= 4) is rejected.
                if (MQNumberKeyboard.getEditText(keyboard).getText().toString().indexOf(".") >= 0)
                    len = MQNumberKeyboard.getTextMaxLength(keyboard) + 1;
                if (MQNumberKeyboard.getEditText(keyboard).getText().toString().length() >= len) {
                    UIUtils.showToast(MQNumberKeyboard.getContext(keyboard), "最多只能输入" + MQNumberKeyboard.getTextMaxLength(keyboard) + "位哦~");
                    return;
                }
            }
        }
        if (MQNumberKeyboard.getEditText(keyboard) != null) {
            int index = MQNumberKeyboard.getEditText(keyboard).getSelectionStart();
            // The key is inserted at the selection start and nothing is replaced, so any selected
            // text stays.
            MQNumberKeyboard.getEditText(keyboard).getText().insert(index, text);
        }
        if (MQNumberKeyboard.getKeySelectListener(keyboard) != null)
            MQNumberKeyboard.getKeySelectListener(keyboard).onKeySelect(text);
    }

    @Override
    public void onClear() {
        if (MQNumberKeyboard.getEditText(keyboard) != null)
            MQNumberKeyboard.getEditText(keyboard).setText("");
        if (MQNumberKeyboard.getKeySelectListener(keyboard) != null)
            MQNumberKeyboard.getKeySelectListener(keyboard).onClear();
    }

    @Override
    public void onDelete() {
        if (MQNumberKeyboard.getEditText(keyboard) != null)
            MQNumberKeyboard.getEditText(keyboard).dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
        if (MQNumberKeyboard.getKeySelectListener(keyboard) != null)
            MQNumberKeyboard.getKeySelectListener(keyboard).onDelete();
    }
}
