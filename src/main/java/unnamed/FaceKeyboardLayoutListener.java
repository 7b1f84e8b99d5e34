/*
 * Runs on each global layout pass to work out whether the soft keyboard is up, by comparing the
 * root view's height with the bottom of the visible window frame. From that and which popup is
 * showing, it sets the toggle icons, may open a pending popup and sends a status code to the
 * input's change handler. Keyboard, pending and popup state all live on the shared
 * FaceKeyboardInput, which the click and toggle listeners also change.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garbera.mq.R;
import com.garbera.mq.view.base.FaceKeyboardInput;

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
        // Example: a root of 1920 px with a visible frame ending at 1100 gives 820, which counts
        // as a keyboard. A frame reaching the full 1920 gives 0.
        int heightDiff = view.getRootView().getHeight() - r.bottom;
        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            FaceKeyboardInput.setKeyboardShown(input, true);
        } else {
            // With the keyboard gone, any open face or activity popup is closed and its toggle
            // icons are reset.
            FaceKeyboardInput.setKeyboardShown(input, false);
            if (FaceKeyboardInput.getFacePopup(input) != null && FaceKeyboardInput.getFacePopup(input).isShowing()) {
                FaceKeyboardInput.getFacePopup(input).dismiss();
                FaceKeyboardInput.getActivityToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.icon_emoj_n));
                FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.face_icon_n));
            }
            if (FaceKeyboardInput.getActivityPopup(input) != null && FaceKeyboardInput.getActivityPopup(input).isShowing()) {
                FaceKeyboardInput.getActivityPopup(input).dismiss();
                FaceKeyboardInput.performSetButtonBackground(input, false);
                FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.face_icon_n));
            }

        }
        // The branches are checked in order: face popup, then activity popup, then keyboard up,
        // then nothing. Only the first match runs, and each sends one code: 2, 3, 1 or 0.
        if (FaceKeyboardInput.getFacePopup(input) != null && FaceKeyboardInput.getFacePopup(input).isShowing()) {
            FaceKeyboardInput.getActivityToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.btn_face_keyboard));
            FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.btn_emoj_keyboard));
            if (FaceKeyboardInput.getInputChangeHandler(input) != null) {
                FaceKeyboardInput.getInputChangeHandler(input).afterChange(2);
            }
        } else if (FaceKeyboardInput.getActivityPopup(input) != null && FaceKeyboardInput.getActivityPopup(input).isShowing()) {
            FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.btn_emoj_keyboard));
            FaceKeyboardInput.performSetButtonBackground(input, true);
            if (FaceKeyboardInput.getInputChangeHandler(input) != null) {
                FaceKeyboardInput.getInputChangeHandler(input).afterChange(3);
            }
        } else if (FaceKeyboardInput.isKeyboardShown(input)) {
            FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.btn_emoj_keyboard));
            FaceKeyboardInput.getActivityToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.icon_emoj_n));

            FaceKeyboardInput.performSetButtonBackground(input, false);
            // A face or keyboard request made before the keyboard appeared is served here. The
            // popup is sized to the stored height and anchored at the bottom of the view.
            if (FaceKeyboardInput.isFaceShowPending(input)) {
                FaceKeyboardInput.setFaceShowPending(input, false);
                FaceKeyboardInput.getFacePopup(input).setHeight(FaceKeyboardInput.getHeight(input));
                FaceKeyboardInput.getFacePopup(input).showAtLocation(view, Gravity.BOTTOM, 0, 0);
                if (FaceKeyboardInput.getInputChangeHandler(input) != null) {
                    FaceKeyboardInput.getInputChangeHandler(input).afterChange(2);
                }
                // This return and the one below skip the height update at the end, so the pass
                // that opens a pending popup keeps the old height.
                return;
            } else if (FaceKeyboardInput.isKeyboardShowPending(input) && FaceKeyboardInput.hasActivity(input)) {
                FaceKeyboardInput.setKeyboardShowPending(input, false);
                FaceKeyboardInput.getActivityPopup(input).setHeight(FaceKeyboardInput.getHeight(input));
                FaceKeyboardInput.getActivityPopup(input).showAtLocation(view, Gravity.BOTTOM, 0, 0);
                if (FaceKeyboardInput.getInputChangeHandler(input) != null) {
                    FaceKeyboardInput.getInputChangeHandler(input).afterChange(3);
                }
                return;
            } else {
                if (FaceKeyboardInput.getInputChangeHandler(input) != null) {
                    FaceKeyboardInput.getInputChangeHandler(input).afterChange(1);
                }
            }
        } else {
            // Neither popup is showing and no keyboard is detected, so both toggles show their
            // normal icons and code 0 is sent.
            FaceKeyboardInput.getActivityToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.icon_emoj_n));
            FaceKeyboardInput.getFaceToggle(input).setBackgroundDrawable(FaceKeyboardInput.getActivity(input).getResources().getDrawable(R.drawable.face_icon_n));
            FaceKeyboardInput.performSetButtonBackground(input, false);
            if (FaceKeyboardInput.getInputChangeHandler(input) != null) {
                FaceKeyboardInput.getInputChangeHandler(input).afterChange(0);
            }
        }
        // Heights of 100 px or less are ignored, so a pass with no keyboard keeps the old height.
        FaceKeyboardInput.performUpdateHeight(input, heightDiff);
    }
}
