package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

/**
 * ACTION_CLOSE_SYSTEM_DIALOGS (home or recent apps pressed): the topic being written is kept as a
 * draft.
 */
public class CloseSystemDialogReceiver extends BroadcastReceiver {
	final BasePublishTopicActivity activity;

	public CloseSystemDialogReceiver(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
			BasePublishTopicActivity.callSaveDraft(activity);
		}
	}
}
