package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

/**
 * ACTION_CLOSE_SYSTEM_DIALOGS (home or recent apps pressed): the reply being written is kept as a
 * draft.
 */
public class CloseDialogReceiver extends BroadcastReceiver {
	final BaseTopicDetailActivity activity;

	public CloseDialogReceiver(BaseTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
			BaseTopicDetailActivity.saveReplyDraft(activity, BaseTopicDetailActivity.getReplyText(activity));
		}
	}
}
