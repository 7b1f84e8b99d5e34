/*
 * Reacts to the choice made in the delete-confirmation dialog that DeleteTopicClick builds. It
 * asks TopicNet to delete the current topic, passing the activity's deleteTopicCallBack.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteTopicClick owner;

    DeleteConfirmListener(DeleteTopicClick owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Only the which value 0 acts, and the dialog built by DeleteTopicClick has a single
            // entry. Without a network an error toast shows and no delete request is sent.
            case 0:
                if(NetUtils.isNetWork(owner.activity)) {
                    BaseTopicDetailActivity.getDeleteDialog(owner.activity).dismiss();
                    TopicNet.getInstance().deleteTopic(BaseTopicDetailActivity.getTopicId(owner.activity), owner.activity.deleteTopicCallBack);
                } else {
                    MqToast.makeText(owner.activity, R.string.toast_error_tip, Toast.LENGTH_SHORT).show();
                }

                // This runs on both paths, so the dialog closes even when the request was skipped.
                BaseTopicDetailActivity.getDeleteDialog(owner.activity).dismiss();
                break;
            default:
                break;
        }
    }
}
