/*
 * Forwards a wheel change to the keyboard's extra selection listener, if one is set, with the new
 * index and the entry at that index in the extra selection data. That entry is cast to String, so
 * the data must hold a String at every wheel index.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.MQNumberKeyboard;

public class NumberKeyboardWheelChangeListener implements OnWheelChangedListener {
    final MQNumberKeyboard keyboard;

    public NumberKeyboardWheelChangeListener(MQNumberKeyboard self) {
        keyboard = self;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        if (MQNumberKeyboard.getExtSelectionListener(keyboard) != null)
            MQNumberKeyboard.getExtSelectionListener(keyboard).onExtDataSelected(newValue, (String) MQNumberKeyboard.getExtSelectionData(keyboard).get(newValue));
    }
}
