/*
 * Refreshes the input's two counter labels when its field gains focus.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.FaceKeyboardInput;

public class FaceKeyboardFocusListener implements View.OnFocusChangeListener {

    final FaceKeyboardInput input;

    public FaceKeyboardFocusListener(FaceKeyboardInput input) {
        this.input = input;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Nothing happens on focus loss. For example, 12 typed characters with a max of 300 set
        // the labels to "12" and "300".
        if (hasFocus) {
            FaceKeyboardInput.getLeftLabel(input).setText(FaceKeyboardInput.getInputEdit(input).getText().length() + "");
            FaceKeyboardInput.getMaxLengthLabel(input).setText(FaceKeyboardInput.getMaxLength(input) + "");
        }
    }
}
