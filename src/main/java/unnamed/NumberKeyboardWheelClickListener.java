/*
 * Tapping an item on the keyboard's spinner wheel makes that item current, scrolling the wheel to
 * it with animation.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;

import com.garbera.mq.widget.MQNumberKeyboard;

public class NumberKeyboardWheelClickListener implements OnWheelClickedListener {
    final MQNumberKeyboard keyboard;
    public NumberKeyboardWheelClickListener (MQNumberKeyboard self) {
        keyboard=self;
    }
        @Override
        public void onItemClicked(AbstractWheel wheel, int itemIndex) {
            MQNumberKeyboard.getWheelView(keyboard).setCurrentItem(itemIndex, true);
        }
}
