/*
 * Opens the report dialog for a reply from the bottom selection dialog. Once the dialog closes, a
 * missing reply topic id gives a fixed toast. Otherwise, a user with a token and a non-empty user
 * id sees a ReportDialog for the topic id with kind 1, and anyone else is sent to LoginActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.widget.dialog.ReportDialog;
import com.garbera.mq.widget.toast.MqToast;

public class ReportReplyClickListener implements View.OnClickListener {

    public ReportReplyClickListener(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomSelectDialog.dismiss();
        if(BaseTopicReplyDetailActivity.getReplyTopicId(activity) != null) {
            // Both a token and a non-empty user id are required; failing either check sends the
            // user to login.
            if (MqHelper.hasToken() && !MqHelper.getUserId().equals("")) {
                new ReportDialog(activity, BaseTopicReplyDetailActivity.getTopicId(activity), 1).show();
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_to_left);
            }
        } else {
            MqToast.makeText(activity, "话题不存在哦~", Toast.LENGTH_SHORT).show();
        } 
    }

    final BaseTopicReplyDetailActivity activity;
}
