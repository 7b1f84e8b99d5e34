/*
 * Click handler that only hides its MQNumberKeyboard for the keyboard's activity, without clearing
 * the value or notifying any listener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.MQNumberKeyboard;

public class NumberKeyboardHideListener implements View.OnClickListener {
    final MQNumberKeyboard keyboard;

    public NumberKeyboardHideListener(MQNumberKeyboard self) {
        this.keyboard=self;
    }

        @Override
        public void onClick(View v) {
            keyboard.hide(MQNumberKeyboard.getActivity(keyboard));
        }
}
