/*
 * Switches the send screen between input tabs, like SendDynamicInputChangeHandler, but it also
 * sets the mission info layout and the soft keyboard mode. It acts only when tagId differs from
 * the stored selection, and stores the new tag first.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.base.FaceKeyboardInput;

public class SendDynamicInputModeHandler implements FaceKeyboardInput.InputChangeHandler {
    final SendDynamicActivity activity;
    public SendDynamicInputModeHandler(SendDynamicActivity activity){
        this.activity = activity;
    }
    @Override
    public void afterChange(int tagId) {
        if (SendDynamicActivity.getSelectedPosition(activity) != tagId) {
            SendDynamicActivity.setSelectedPosition(activity, tagId);
            // Tag 0 hides the no-mission layout. With a mission id it also shows mission info and
            // forces the soft keyboard hidden; without one, neither is changed.
            if (tagId == 0) {
                if (!StringUtil.isNullOrEmpty(SendDynamicActivity.getMissionId(activity))) {
                    SendDynamicActivity.getMissionInfoLayout(activity).setVisibility(View.VISIBLE);
                }
                SendDynamicActivity.getNoMissionLayout(activity).setVisibility(View.GONE);
                if (!StringUtil.isNullOrEmpty(SendDynamicActivity.getMissionId(activity))) {
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            } else if (tagId == 1) {
                // Tag 1 hides mission info and shows the no-mission layout. With a mission id it
                // forces the keyboard visible; without one the keyboard mode stays as it was.
                SendDynamicActivity.getMissionInfoLayout(activity).setVisibility(View.GONE);
                SendDynamicActivity.getNoMissionLayout(activity).setVisibility(View.VISIBLE);
                if (!StringUtil.isNullOrEmpty(SendDynamicActivity.getMissionId(activity))) {
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }

            }else{

                // Any other tag sets the layouts as tag 1 does but never changes the keyboard
                // mode.
                SendDynamicActivity.getMissionInfoLayout(activity).setVisibility(View.GONE);
                SendDynamicActivity.getNoMissionLayout(activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
