/*
 * Opens a wheel time picker for the end time, seeded with the end-time text currently shown, and
 * lets EndTimeListener write the chosen value back.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.garbera.mq.view.activity.me.MessageAvoidActivity;
import com.garbera.mq.widget.dialog.WheelTimeDialog;

public class EndTimeClickListener implements View.OnClickListener {
        public EndTimeClickListener(MessageAvoidActivity messageAvoidActivity) {
            this.activity = messageAvoidActivity;
        }

        final MessageAvoidActivity activity;

        @Override
        public void onClick(View v) {
            // Each click builds a new dialog and replaces the stored one, so the picker starts
            // from the latest displayed end time.
            MessageAvoidActivity.setTimeDialog(activity, new WheelTimeDialog(activity, MessageAvoidActivity
                    .getEndText(activity).getText().toString()));
            MessageAvoidActivity.getTimeDialog(activity).setTitle("结束时间");
            // requestWindowFeature is called before show(), since Android accepts window features
            // only before the dialog's content is set.
            MessageAvoidActivity.getTimeDialog(activity).requestWindowFeature(Window.FEATURE_NO_TITLE);
            MessageAvoidActivity.getTimeDialog(activity).setRefreshTimeListener(
                    new EndTimeListener(this));
            MessageAvoidActivity.getTimeDialog(activity).show();
        }
    };
