/*
 * Runnable that shows the MQNumberKeyboard only if its EditText still has focus when it runs, so
 * the show is skipped once focus has moved.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.MQNumberKeyboard;

public class NumberKeyboardShowRunnable implements Runnable {

    final MQNumberKeyboard keyboard;
    public NumberKeyboardShowRunnable(MQNumberKeyboard self) {

        keyboard=self;
    }

    @Override
    public void run() {
        if (MQNumberKeyboard.getEditText(keyboard).hasFocus())
            keyboard.setVisibility(View.VISIBLE);
    }
}
