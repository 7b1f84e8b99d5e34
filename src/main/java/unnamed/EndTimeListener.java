/*
 * Receives the end time picked in the wheel dialog. It marks the settings as changed only when the
 * time differs from the shown text, then updates the label and the activity's end time and saves
 * to the database.
 */
package unnamed;

import com.garbera.mq.view.activity.me.MessageAvoidActivity;
import com.garbera.mq.widget.dialog.WheelTimeDialog;

class EndTimeListener implements WheelTimeDialog.RefreshTimeListener{
        final EndTimeClickListener owner;

        EndTimeListener(EndTimeClickListener clickListener) {
            this.owner = clickListener;
        }

        @Override
        public void refreshTime(String time) {
            // The comparison must come before setText, after which the label would always match
            // the new value.
            if (!MessageAvoidActivity.getEndText(owner.activity).getText().toString()
                    .equals(time)) {
                MessageAvoidActivity.setConfigChanged(owner.activity, true);
            }
            MessageAvoidActivity.getEndText(owner.activity).setText(time);
            MessageAvoidActivity.setEndTime(owner.activity, time);
            MessageAvoidActivity.saveToDatabase(owner.activity);
        }
    }
