/*
 * Opens a report dialog for targetId when a report item is clicked, or opens the login screen when
 * no token or user id is present. Each instance is built for either a TopicDetailActivity or a
 * TopicDetailAdapter, with the other field left null. onClick branches on which one is set. Both
 * paths first dismiss their bottom menu.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.adapter.group.TopicDetailAdapter;
import com.garbera.mq.widget.dialog.ReportDialog;

/**
 * "Report" in a bottom menu of the topic screen: one instance serves the screen's reply menu, the
 * other the adapter's.
 */
public class TopicDetailReportClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final TopicDetailAdapter adapter;
    final String targetId;
    public TopicDetailReportClickListener(TopicDetailActivity activity,String targetId){
        this.activity = activity;
        // Exactly one of activity and adapter is non-null, and onClick relies on this to pick its
        // path.
        this.adapter = null;
        this.targetId = targetId;
    }

	public TopicDetailReportClickListener(TopicDetailAdapter adapter, String targetId) {
		this.activity = null;
		this.adapter = adapter;
		this.targetId = targetId;
	}

    @Override
    public void onClick(View v) {
        // The adapter check must come first, because activity is null for adapter-built instances
        // and the code below would throw.
        if (adapter != null) {
            onAdapterClick();
            return;
        }
        // Unlike the adapter path, this dismisses the dialog without a null check, so the
        // activity's bottomSelectDialog must exist.
        activity.bottomSelectDialog.dismiss();

        // Reporting needs both a token and a non-empty user id; the ReportDialog argument 1 is the
        // same in both paths.
        if (MqHelper.hasToken()&&!MqHelper.getUserId().equals("")) {
            new ReportDialog(activity, targetId,1).show();
        } else {
            activity.startActivity(new Intent(activity,LoginActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.backspace);
        }

    }

	private void onAdapterClick() {
		if (adapter.bottomSelectDialog != null) {
			adapter.bottomSelectDialog.dismiss();
		}
		// This is the negated test of the activity path, so the branches come in swapped order but
		// choose the same way. The login transition uses different animations.
		if (!MqHelper.hasToken() || MqHelper.getUserId().equals("")) {
			// getAdapterContext must return an Activity, because it is cast to one for the transition.
			TopicDetailAdapter.getAdapterContext(adapter).startActivity(new Intent(TopicDetailAdapter.getAdapterContext(adapter), LoginActivity.class));
			((Activity) TopicDetailAdapter.getAdapterContext(adapter)).overridePendingTransition(R.anim.push_up_in, R.anim.alpha_out);
		} else {
			new ReportDialog(TopicDetailAdapter.getAdapterContext(adapter), targetId, 1).show();
		}
	}
}
