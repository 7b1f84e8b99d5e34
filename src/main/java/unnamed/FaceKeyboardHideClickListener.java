/*
 * Click handler that puts the face-keyboard input into its Hide status. It sends no change code to
 * any handler.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.FaceKeyboardInput;

public class FaceKeyboardHideClickListener implements View.OnClickListener {

    final FaceKeyboardInput input;

    public FaceKeyboardHideClickListener(FaceKeyboardInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.setStatus(FaceKeyboardInput.InputStatus.Hide);
    }
}
