/*
 * Key handler that edits the keyboard's own value view as a string. It appends digits and at most
 * one decimal point up to an optional maximum length, clears the field, or deletes the last
 * character. It always works at the end of the text and notifies no further listener.
 */
package unnamed;

import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.widget.MQNumberKeyboard;

public class NumberKeyboardInputListener implements MQNumberKeyboard.IKeySelect {
    final MQNumberKeyboard keyboard;
    public NumberKeyboardInputListener(MQNumberKeyboard self) {
        keyboard=self;
    }

    @Override
    public void onKeySelect(String text) {
        if (MQNumberKeyboard.getTextMaxLength(keyboard) > 0) {
            int maxLength = MQNumberKeyboard.getTextMaxLength(keyboard);
            int len = maxLength;
            // A present decimal point is not counted. With a maximum of 3, "1.2" accepts another
            // key, but "123" does not.
            if (MQNumberKeyboard.getValueView(keyboard).getText().toString().indexOf(".") >= 0)
                len = MQNumberKeyboard.getTextMaxLength(keyboard) + 1;
            if (MQNumberKeyboard.getValueView(keyboard).getText().toString().length() >= len) {
                UIUtils.showToast(MQNumberKeyboard.getContext(keyboard), "最多只能输入" + MQNumberKeyboard.getTextMaxLength(keyboard) + "位哦~");
                return;
            }
        }

        // A point is refused when one already exists or the field is empty, so a value never
        // starts with "." or holds two points.
        if (".".equals(text)) {
            if (MQNumberKeyboard.getValueView(keyboard).getText().toString().indexOf(".") >= 0 || MQNumberKeyboard.getValueView(keyboard).getText().toString().equals(""))
                return;
        }

        MQNumberKeyboard.getValueView(keyboard).setText(MQNumberKeyboard.getValueView(keyboard).getText().toString() + text);
    }

    @Override
    public void onClear() {
        MQNumberKeyboard.getValueView(keyboard).setText("");
    }

    @Override
    public void onDelete() {
        String text = MQNumberKeyboard.getValueView(keyboard).getText().toString();
        if (!StringUtil.isNullOrEmpty(text)) {
            // Removes one character from the end, and leaves an empty field unchanged.
            text = text.substring(0, text.length() - 1);
            MQNumberKeyboard.getValueView(keyboard).setText(text);
        }
    }
}
