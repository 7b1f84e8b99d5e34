/*
 * Receives the start time picked in the wheel dialog. It marks the settings as changed only when
 * the time differs from the shown text, then updates the label and the activity's begin time and
 * saves to the database.
 */
package unnamed;

import com.garbera.mq.view.activity.me.MessageAvoidActivity;
import com.garbera.mq.widget.dialog.WheelTimeDialog;

class StartTimeListener implements WheelTimeDialog.RefreshTimeListener{
        final StartTimeClickListener owner;


        StartTimeListener(StartTimeClickListener clickListener) {
            this.owner = clickListener;
        }

        @Override
        public void refreshTime(String time) {
            // The comparison must come before setText, after which the label would always match
            // the new value.
            if (!MessageAvoidActivity.getBeginText(owner.activity).getText().toString()
                    .equals(time)) {
                MessageAvoidActivity.setConfigChanged(owner.activity, true);
            }
            MessageAvoidActivity.getBeginText(owner.activity).setText(time);
            MessageAvoidActivity.setBeginTime(owner.activity, time);
            MessageAvoidActivity.saveToDatabase(owner.activity);
        }
    }
