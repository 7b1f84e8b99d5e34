/*
 * Uploads the message-avoid configuration and then finishes the activity, so the close button
 * sends the current settings before the screen goes away.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MessageAvoidActivity;

public class MessageAvoidCloseListener implements View.OnClickListener {
        public MessageAvoidCloseListener(MessageAvoidActivity messageAvoidActivity) {
            this.activity = messageAvoidActivity;
        }

        final MessageAvoidActivity activity;

        @Override
        public void onClick(View v) {
            MessageAvoidActivity.uploadConfig(activity);
            activity.finish();
        }
    };
