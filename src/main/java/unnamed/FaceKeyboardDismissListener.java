/*
 * Popup dismiss listener for the face-keyboard input. onDismiss has an empty body, so a dismissal
 * changes no state here.
 */
package unnamed;

import android.widget.PopupWindow;

import com.garbera.mq.view.base.FaceKeyboardInput;

public class FaceKeyboardDismissListener implements PopupWindow.OnDismissListener {

    final FaceKeyboardInput input;

    public FaceKeyboardDismissListener(FaceKeyboardInput input) {
        this.input = input;
    }

    @Override
    public void onDismiss() {

    }
}
