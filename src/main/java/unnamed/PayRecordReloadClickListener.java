/*
 * Reloads pay records from the first page on click, using date 0 so old rows are replaced; unlike
 * a refresh, it leaves the loading flag unchanged.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.PayRecordActivity;

public class PayRecordReloadClickListener implements View.OnClickListener {

	final PayRecordActivity activity;

	public PayRecordReloadClickListener(PayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PayRecordActivity.loadRecords(activity, 0L);
	}

}
