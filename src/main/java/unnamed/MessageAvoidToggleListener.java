/*
 * Reacts to the message-avoid switch: turning it on shows the time range and sets isOpen to 1, and
 * turning it off hides the range and sets it to 0. The settings are marked as changed when the new
 * state differs from the one the screen started with.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.UserMessageAvoidDB;
import com.garbera.mq.view.activity.me.MessageAvoidActivity;
import com.garbera.mq.widget.ToggleButton;

public class MessageAvoidToggleListener implements ToggleButton.OnToggleChanged {
        public MessageAvoidToggleListener(MessageAvoidActivity messageAvoidActivity) {
            this.activity = messageAvoidActivity;
        }

        final MessageAvoidActivity activity;

        @Override
        public void onToggle(boolean on) {
            if (on) {
                MessageAvoidActivity.getTimeLayout(activity).setVisibility(View.VISIBLE);
                MessageAvoidActivity.setIsOpen(activity, 1);
                // see if needed to update database at once
                if(MqHelper.hasToken() && UserMessageAvoidDB.getById(MqHelper.getUserId()) != null){
                    MessageAvoidActivity.saveToDatabase(activity);
                }
            } else {
                MessageAvoidActivity.getTimeLayout(activity).setVisibility(View.GONE);
                MessageAvoidActivity.setIsOpen(activity, 0);
                MessageAvoidActivity.saveToDatabase(activity);
            }
            if (MessageAvoidActivity.getOriginalOpen(activity) != MessageAvoidActivity.getIsOpen(activity)) {
                MessageAvoidActivity.setConfigChanged(activity, true);
            }
        }
    };
