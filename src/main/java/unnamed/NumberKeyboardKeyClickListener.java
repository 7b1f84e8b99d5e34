/*
 * Maps a key index from the KeyboardGridAdapter to an action on the keyboard's dispatchKeySelect
 * handler. Indices 0 to 8 type digits 1 to 9, 10 types 0, and 11 deletes. Index 9 types a decimal
 * point in decimal mode and clears otherwise, and out-of-range indices are ignored.
 */
package unnamed;

import com.garbera.mq.view.adapter.food.KeyboardGridAdapter;
import com.garbera.mq.widget.MQNumberKeyboard;

public class NumberKeyboardKeyClickListener implements KeyboardGridAdapter.KeyClickListener {
    final MQNumberKeyboard keyboard;

    public NumberKeyboardKeyClickListener(MQNumberKeyboard self) {
        keyboard=self;
    }

    @Override
    public void keyClickedIndex(int index) {
            if (index < 0 || index > 11)
                return;

            switch (index) {
                case 9:
                    if (!MQNumberKeyboard.isDecimal(keyboard)) {
                        keyboard.dispatchKeySelect.onClear();
                        break;
                    }
                    // With an attached EditText, the point is sent only if the text is non-empty
                    // and has no point yet; without one, it is always sent.
                    if (MQNumberKeyboard.getEditText(keyboard) != null) {
                        if (MQNumberKeyboard.getEditText(keyboard).getText().toString().indexOf(".") < 0 && !MQNumberKeyboard.getEditText(keyboard).getText().toString().equals(""))
                            keyboard.dispatchKeySelect.onKeySelect(".");
                    }
                    else
                        keyboard.dispatchKeySelect.onKeySelect(".");
                    break;
                case 10:
                    keyboard.dispatchKeySelect.onKeySelect("0");
                    break;
                case 11:
                    keyboard.dispatchKeySelect.onDelete();
                    break;
                default:
                    // For example, index 4 sends "5".
                    keyboard.dispatchKeySelect.onKeySelect((index + 1) + "");

            }
    }
}
