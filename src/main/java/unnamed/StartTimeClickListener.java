/*
 * Opens a wheel time picker for the start time, seeded with the start-time text currently shown,
 * and lets StartTimeListener write the chosen value back.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.garbera.mq.view.activity.me.MessageAvoidActivity;
import com.garbera.mq.widget.dialog.WheelTimeDialog;

public class StartTimeClickListener implements View.OnClickListener {
        public StartTimeClickListener(MessageAvoidActivity messageAvoidActivity) {
            this.activity = messageAvoidActivity;
        }

        final MessageAvoidActivity activity;

        @Override
        public void onClick(View v) {
            // Each click builds a new dialog and replaces the stored one, so the picker starts
            // from the latest displayed start time.
            MessageAvoidActivity.setTimeDialog(activity, new WheelTimeDialog(activity, MessageAvoidActivity
                    .getBeginText(activity).getText().toString()));
            MessageAvoidActivity.getTimeDialog(activity).setTitle("开始时间");
            // requestWindowFeature is called before show(), since Android accepts window features
            // only before the dialog's content is set.
            MessageAvoidActivity.getTimeDialog(activity).requestWindowFeature(Window.FEATURE_NO_TITLE);
            MessageAvoidActivity.getTimeDialog(activity).setRefreshTimeListener(
                    new StartTimeListener(this));
            MessageAvoidActivity.getTimeDialog(activity).show();
        }
    };
