/*
 * Click handler that switches the face-keyboard input to its Keyboard status and then reports the
 * change.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.FaceKeyboardInput;

public class FaceKeyboardKeyboardClickListener implements View.OnClickListener {

    final FaceKeyboardInput input;

    public FaceKeyboardKeyboardClickListener(FaceKeyboardInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.setStatus(FaceKeyboardInput.InputStatus.Keyboard);
        // The change handler is optional. Code 1 is the same code the layout listener sends when
        // the keyboard shows with nothing pending.
        if (FaceKeyboardInput.getInputChangeHandler(input) != null) {
            FaceKeyboardInput.getInputChangeHandler(input).afterChange(1);
        }
    }
}
