/*
 * Shows the MQNumberKeyboard when the watched view gains focus, and hides it for the keyboard's
 * activity when focus is lost.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.MQNumberKeyboard;

public class NumberKeyboardFocusListener implements View.OnFocusChangeListener {
    final MQNumberKeyboard keyboard;

    public NumberKeyboardFocusListener(MQNumberKeyboard keyBoard) {
        keyboard = keyBoard;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus)
            keyboard.hide(MQNumberKeyboard.getActivity(keyboard));
        else
            keyboard.show();
    }
}
