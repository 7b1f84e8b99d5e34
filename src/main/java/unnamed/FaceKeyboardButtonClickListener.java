/*
 * Holds the face-keyboard input it was built for. The clicked view is never read, so one listener
 * can serve any number of views.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.FaceKeyboardInput;

/**
 * Every click goes to performToggleActivity on the input.
 */
public class FaceKeyboardButtonClickListener implements View.OnClickListener {

    final FaceKeyboardInput input;

    public FaceKeyboardButtonClickListener(FaceKeyboardInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        FaceKeyboardInput.performToggleActivity(input);
    }
}
