package unnamed;

import android.widget.CompoundButton;

import com.garbera.mq.view.base.FaceKeyboardInput;

/**
 * Any check change calls performToggleFace. The checked state itself is ignored.
 */
public class FaceKeyboardSecondaryToggleListener implements CompoundButton.OnCheckedChangeListener {

    final FaceKeyboardInput input;

    public FaceKeyboardSecondaryToggleListener(FaceKeyboardInput input) {
        this.input = input;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FaceKeyboardInput.performToggleFace(input);
    }
}
