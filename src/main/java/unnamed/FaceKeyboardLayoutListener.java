package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garbera.mq.R;
import com.garbera.mq.view.base.FaceKeyboardInput;

/**
 * On each layout pass, infers soft-keyboard visibility from the visible window height. It then
 * syncs the popups and toggle icons and reports the mode to the face-change listener.
 */
public class FaceKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FaceKeyboardInput input;
    final View view;

    public FaceKeyboardLayoutListener(FaceKeyboardInput input, View view) {
        this.input = input;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        // This is the height hidden below the visible frame. For example, root 1920 and frame
        // bottom 1100 give 820.
        int heightDiff = view.getRootView().getHeight() - r.bottom;
        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            FaceKeyboardInput.setKeyboardShown(input, true);
        } else {
            FaceKeyboardInput.setKeyboardShown(input, false);
            if (FaceKeyboardInput.getFacePopup(input) != null && FaceKeyboardInput.getFacePopup(input).isShowing()) {
                FaceKeyboardInput.getFacePopup(input).dismiss();
                FaceKeyboardInput.getEmojiToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.icon_emoj_n));
                FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.face_icon_n));
            }
            if (FaceKeyboardInput.getPicPopup(input) != null && FaceKeyboardInput.getPicPopup(input).isShowing()) {
                FaceKeyboardInput.getPicPopup(input).dismiss();
                FaceKeyboardInput.setPicShown(input, false);
                FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.face_icon_n));
            }

        }
        // Report codes: 2 for the face popup, 3 for the picture popup, 1 for the keyboard, 0 when
        // nothing is shown.
        if (FaceKeyboardInput.getFacePopup(input) != null && FaceKeyboardInput.getFacePopup(input).isShowing()) {
            FaceKeyboardInput.getEmojiToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.btn_face_keyboard));
            FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.btn_emoj_keyboard));
            if (FaceKeyboardInput.getFaceChangeListener(input) != null) {
                FaceKeyboardInput.getFaceChangeListener(input).afterChange(2);
            }
        } else if (FaceKeyboardInput.getPicPopup(input) != null && FaceKeyboardInput.getPicPopup(input).isShowing()) {
            FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.btn_emoj_keyboard));
            FaceKeyboardInput.setPicShown(input, true);
            if (FaceKeyboardInput.getFaceChangeListener(input) != null) {
                FaceKeyboardInput.getFaceChangeListener(input).afterChange(3);
            }
        } else if (FaceKeyboardInput.isKeyboardShown(input)) {
            FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.btn_emoj_keyboard));
            FaceKeyboardInput.getEmojiToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.icon_emoj_n));

            FaceKeyboardInput.setPicShown(input, false);
            // A pending request opens its popup at the height stored by the previous pass, not
            // this pass's heightDiff.
            if (FaceKeyboardInput.isFaceRequested(input)) {
                FaceKeyboardInput.setFaceRequested(input, false);
                // getFacePopup is not null-checked here.
                FaceKeyboardInput.getFacePopup(input).setHeight(FaceKeyboardInput.getKeyboardHeight(input));
                FaceKeyboardInput.getFacePopup(input).showAtLocation(view, Gravity.BOTTOM, 0, 0);
                if (FaceKeyboardInput.getFaceChangeListener(input) != null) {
                    FaceKeyboardInput.getFaceChangeListener(input).afterChange(2);
                }
                // Returning skips saving heightDiff, so the stored keyboard height stays from the
                // previous pass.
                return;
            } else if (FaceKeyboardInput.isPicRequested(input) && FaceKeyboardInput.isPicAvailable(input)) {
                FaceKeyboardInput.setPicRequested(input, false);
                FaceKeyboardInput.getPicPopup(input).setHeight(FaceKeyboardInput.getKeyboardHeight(input));
                FaceKeyboardInput.getPicPopup(input).showAtLocation(view, Gravity.BOTTOM, 0, 0);
                if (FaceKeyboardInput.getFaceChangeListener(input) != null) {
                    FaceKeyboardInput.getFaceChangeListener(input).afterChange(3);
                }
                return;
            } else {
                if (FaceKeyboardInput.getFaceChangeListener(input) != null) {
                    FaceKeyboardInput.getFaceChangeListener(input).afterChange(1);
                }
            }
        } else {
            FaceKeyboardInput.getEmojiToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.icon_emoj_n));
            FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.face_icon_n));
            FaceKeyboardInput.setPicShown(input, false);
            if (FaceKeyboardInput.getFaceChangeListener(input) != null) {
                FaceKeyboardInput.getFaceChangeListener(input).afterChange(0);
            }
        }
        // This is stored even when small, so a pass with no keyboard records a near-zero height.
        FaceKeyboardInput.setKeyboardHeight(input, heightDiff);
    }
}
