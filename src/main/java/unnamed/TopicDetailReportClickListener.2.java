package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.adapter.group.TopicDetailAdapter;
import com.garbera.mq.widget.dialog.ReportDialog;

public class TopicDetailReportClickListener implements View.OnClickListener {

	final TopicDetailAdapter adapter;
	final String targetId;

	public TopicDetailReportClickListener(TopicDetailAdapter adapter, String targetId) {
		this.adapter = adapter;
		this.targetId = targetId;
	}

	@Override
	public void onClick(View v) {
		// Close the bottom menu first so it does not stay over the login screen or the report
		// dialog.
		if (adapter.bottomSelectDialog != null) {
			adapter.bottomSelectDialog.dismiss();
		}
		// An empty user id counts as logged out, the same as a missing token.
		if (!MqHelper.hasToken() || MqHelper.getUserId().equals("")) {
			// contextOf must return an Activity, because it is cast to one for the transition.
			TopicDetailAdapter.contextOf(adapter).startActivity(new Intent(TopicDetailAdapter.contextOf(adapter), LoginActivity.class));
			((Activity) TopicDetailAdapter.contextOf(adapter)).overridePendingTransition(R.anim.push_up_in, R.anim.alpha_out);
		} else {
			new ReportDialog(TopicDetailAdapter.contextOf(adapter), targetId, 1).show();
		}
	}

}
