/*
 * Reacts to a change of the selected input tab. When tagId differs from the stored selection, it
 * stores tagId. It then hides the no-mission layout for tag 0 and shows it for any other tag.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.base.FaceKeyboardInput;

public class SendDynamicInputChangeHandler implements FaceKeyboardInput.InputChangeHandler {
    final SendDynamicActivity activity;
    public SendDynamicInputChangeHandler(SendDynamicActivity activity){
        this.activity = activity;
    }
    @Override
    public void afterChange(int tagId) {
        // Repeating the current tag does nothing, so the layout is only changed on a real switch.
        if (SendDynamicActivity.getSelectedPosition(activity)!=tagId) {
            SendDynamicActivity.setSelectedPosition(activity, tagId);
            if(tagId==0){
                SendDynamicActivity.getNoMissionLayout(activity).setVisibility(View.GONE);
            }else{
                SendDynamicActivity.getNoMissionLayout(activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
