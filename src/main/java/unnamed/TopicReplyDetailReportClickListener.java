/*
 * Report click for the reply detail screen. It dismisses the screen's bottom menu, then opens a
 * report dialog for targetId when a token and a non-empty user id exist. Otherwise it opens the
 * login screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.TopicReplyDetailActivity;
import com.garbera.mq.widget.dialog.ReportDialog;

public class TopicReplyDetailReportClickListener implements View.OnClickListener {
    final TopicReplyDetailActivity activity;
    final String targetId;
    public TopicReplyDetailReportClickListener(TopicReplyDetailActivity activity,String targetId){
        this.activity = activity;
        this.targetId = targetId;
    }
    @Override
    public void onClick(View v) {
        // bottomSelectDialog is dismissed without a null check, so it must be set before this
        // listener runs.
        activity.bottomSelectDialog.dismiss();

        if (MqHelper.hasToken()&&!MqHelper.getUserId().equals("")) {
            new ReportDialog(activity,targetId,1).show();
        }else{
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.backspace);
        }
    }
}
