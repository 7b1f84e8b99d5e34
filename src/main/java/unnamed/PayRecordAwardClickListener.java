/*
 * Opens the award list screen from the pay record screen after logging a click event with a fixed
 * event id through the Umeng analytics agent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.group.score.MyAwardActivity;
import com.garbera.mq.view.activity.group.score.PayRecordActivity;
import com.umeng.analytics.MobclickAgent;

public class PayRecordAwardClickListener implements View.OnClickListener {

	final PayRecordActivity activity;

	public PayRecordAwardClickListener(PayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(PayRecordActivity.getHostActivity(activity),"com_mq_myLottery_info");
		// The intent names the award screen class directly, so no intent filter is involved.
		Intent intent = new Intent(PayRecordActivity.getActivityRef(activity),
				MyAwardActivity.class);
		activity.startActivity(intent);
	}

}
