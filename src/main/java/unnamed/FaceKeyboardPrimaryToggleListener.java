package unnamed;

import android.widget.CompoundButton;

import com.garbera.mq.view.base.FaceKeyboardInput;

/**
 * Any check change, on or off, calls performToggleKeyboard. isChecked is not consulted.
 */
public class FaceKeyboardPrimaryToggleListener implements CompoundButton.OnCheckedChangeListener {

    final FaceKeyboardInput input;

    public FaceKeyboardPrimaryToggleListener(FaceKeyboardInput input) {
        this.input = input;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FaceKeyboardInput.performToggleKeyboard(input);
    }
}
