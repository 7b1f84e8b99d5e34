/*
 * Handles the report option of the topic detail menu with the same gate order as collect: network,
 * menu dismissal, topic check, login check. Once all of them pass it shows a ReportDialog for the
 * current topic id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.dialog.ReportDialog;
import com.garbera.mq.widget.toast.MqToast;

public class ReportTopicClick implements android.view.View.OnClickListener {

    final BaseTopicDetailActivity activity;

    public ReportTopicClick(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // When offline the menu stays open and only the error toast appears.
        if(NetUtils.isNetWork(activity)) {
            activity.bottomSelectDialog.dismiss();
            // The report dialog is never shown when isFavorite is false or the topic id is null.
            if(!BaseTopicDetailActivity.isFavorite(activity) || BaseTopicDetailActivity.getTopicId(activity) == null) {
                MqToast.makeText(activity, "话题不存在哦~", Toast.LENGTH_SHORT).show();
                return;
            }

            // A missing token or an empty user id opens LoginActivity with the bottom slide
            // animation instead of the report dialog.
            if(!MqHelper.hasToken() || MqHelper.getUserId().equals("")) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.backspace);
                return;
            }

            ReportDialog reportDialog = new ReportDialog(activity, BaseTopicDetailActivity.getTopicId(activity), 0);
            reportDialog.show();
        } else {
            MqToast.makeText(activity, R.string.toast_error_tip, Toast.LENGTH_SHORT).show();
        }

    }
}
