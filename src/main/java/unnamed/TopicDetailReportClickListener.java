package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.widget.dialog.ReportDialog;

public class TopicDetailReportClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final String targetId;
    public TopicDetailReportClickListener(TopicDetailActivity activity,String targetId){
        this.activity = activity;
        this.targetId = targetId;
    }
    @Override
    public void onClick(View v) {
        // The bottom dialog is dismissed on both paths.
        activity.bottomSelectDialog.dismiss();

        // Reporting needs both a token and a non-empty user id; otherwise the login screen opens.
        if (MqHelper.hasToken()&&!MqHelper.getUserId().equals("")) {
            new ReportDialog(activity, targetId,1).show();
        } else {
            activity.startActivity(new Intent(activity,LoginActivity.class));
            activity.overridePendingTransition(2130968598,2130968582);
        }

    }
}
