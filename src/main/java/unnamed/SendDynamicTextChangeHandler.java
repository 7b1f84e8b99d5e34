/*
 * Text-change hook for the send screen's face keyboard input; afterChange ignores the new text and
 * does nothing.
 */
package unnamed;

import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.base.FaceKeyboardInput;

public class SendDynamicTextChangeHandler implements FaceKeyboardInput.TextChangeHandler {
    final SendDynamicActivity activity;
    public SendDynamicTextChangeHandler(SendDynamicActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterChange(String text) {
    }
}
