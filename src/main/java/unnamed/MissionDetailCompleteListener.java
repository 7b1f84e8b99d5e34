/*
 * Handles the complete action on the mission detail screen. It builds a confirm dialog whose
 * buttons use the cancel and confirm listeners, and it stores the dialog on the activity, where
 * those listeners fetch it. It also sets a share title from the task's mets value, which the done
 * callback later appends to the default diary text.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.mission.MissionDetailActivity;
import com.garbera.mq.widget.dialog.MqDialog;

public class MissionDetailCompleteListener implements View.OnClickListener {
    final MissionDetailActivity activity;

    public MissionDetailCompleteListener(MissionDetailActivity missiondetailactivity) {
        activity = missiondetailactivity;
    }

    @Override
    public void onClick(View view) {
        // A finished task shows no dialog, because the done callback sets status 1. Status must be
        // 0, and the not-started flag must not be 1.
        if(MissionDetailActivity.getStatus(activity) == 0 && MissionDetailActivity.getNotStarted(activity) != 1) {
            MissionDetailActivity.setDialog(activity, new MqDialog(activity, new CompleteDialogCancelListener(this), new CompleteDialogConfirmListener(this)));
            StringBuilder stringbuilder = new StringBuilder();
            // A null or zero value leaves the builder empty, clears the share title and hides the
            // dialog message.
            if(MissionDetailActivity.getMissionTask(activity).getMets() != null && !"null".equals(MissionDetailActivity.getMissionTask(activity).getMets()) && (double)MissionDetailActivity.getMissionTask(activity).getMets().floatValue() != 0.0D) {
                // A positive value picks the food intake string and a negative one the sport
                // consume string. The magnitude is appended, so -150.0 gives the consume string,
                // then 150.0, then the fixed text.
                if((double)MissionDetailActivity.getMissionTask(activity).getMets().floatValue() > 0.0D) {
                    stringbuilder.append(activity.getResources().getString(R.string.food_intake));
                } else {
                    stringbuilder.append(activity.getResources().getString(R.string.sport_consume));
                }
                stringbuilder.append(Math.abs(MissionDetailActivity.getMissionTask(activity).getMets().floatValue()));
                stringbuilder.append("\u5343\u5361");
                MissionDetailActivity.setShareTitle(activity, stringbuilder.toString());
            } else {
                MissionDetailActivity.setShareTitle(activity, (String)null);
                MissionDetailActivity.getDialog(activity).setMessageVisiable(false);
            }
            SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(stringbuilder);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the whole message is coloured with the main
            // colour; when the value was missing the span covers an empty range.
            spannablestringbuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)), 0, stringbuilder.length(), 33);
            MissionDetailActivity.getDialog(activity).setTitle("\u786e\u8ba4\u5b8c\u6210\u4efb\u52a1?");
            MissionDetailActivity.getDialog(activity).setMessage(spannablestringbuilder);
            MissionDetailActivity.getDialog(activity).setLeftButtonText("\u53d6\u6d88");
            MissionDetailActivity.getDialog(activity).setRightButtonText("\u786e\u5b9a");
            MissionDetailActivity.getDialog(activity).show();
        }
    }
}
