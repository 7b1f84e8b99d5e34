/*
 * Cancel button handler for an MQNumberKeyboard. It hides the keyboard for its activity, empties
 * the value view, and then notifies the cancel listener if one is set, so the listener sees an
 * empty field.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.MQNumberKeyboard;

public class NumberKeyboardCancelListener implements View.OnClickListener {

    final MQNumberKeyboard keyboard;
    public NumberKeyboardCancelListener(MQNumberKeyboard self) {
        keyboard=self;
    }

    @Override
    public void onClick(View v) {
        keyboard.hide(MQNumberKeyboard.getActivity(keyboard));
        MQNumberKeyboard.getValueView(keyboard).setText("");
        if (MQNumberKeyboard.getCancelListener(keyboard) != null)
            MQNumberKeyboard.getCancelListener(keyboard).onCancel();
    }
}
