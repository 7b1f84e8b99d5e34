/*
 * Handles the draft dialog's buttons by index. Index 0 saves the draft, shows a toast, finishes
 * the screen and dismisses the dialog. Index 1 dismisses the dialog, deletes any held draft and
 * finishes.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garbera.mq.data.datasource.TopicDraftDB;
import com.garbera.mq.view.activity.group.BasePublishTopicActivity;
import com.garbera.mq.widget.toast.MqToast;

public class DraftDialogClickListener implements android.content.DialogInterface.OnClickListener {

	final BasePublishTopicActivity activity;

	public DraftDialogClickListener(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// save draft and exit
			BasePublishTopicActivity.callSaveDraft(activity);
			MqToast.makeText(activity, "保存草稿成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			BasePublishTopicActivity.getSaveDialog(activity).dismiss();
		} else if (which == 1) {
			BasePublishTopicActivity.getSaveDialog(activity).dismiss();
			// The delete runs only when the screen holds a draft entity; with a null draft the
			// screen just finishes.
			if (BasePublishTopicActivity.getDraft(activity) != null) {
				TopicDraftDB.deleteByEntity(BasePublishTopicActivity.getDraft(activity));
			}
			activity.finish();
		}
	}

}
