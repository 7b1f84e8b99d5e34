/*
 * Turns a click into a delete key press on the input's edit field, so the field removes text as if
 * the key had been typed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.garbera.mq.view.base.FaceKeyboardInput;

public class FaceKeyboardDeleteClickListener implements View.OnClickListener {

    final FaceKeyboardInput input;

    public FaceKeyboardDeleteClickListener(FaceKeyboardInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // Only a key-down (action 0) is sent. Flags 6 are FLAG_SOFT_KEYBOARD (2) plus
        // FLAG_KEEP_TOUCH_MODE (4).
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
        FaceKeyboardInput.getInputEdit(input).dispatchKeyEvent(event);
    }
}
