/*
 * On pull-to-refresh, re-enables paging and reloads pay records from the first page.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garbera.mq.view.activity.group.score.PayRecordActivity;

public class PayRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final PayRecordActivity activity;

	public PayRecordRefreshListener(PayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Clears the end-of-data flag that a short page set. Date 0 then tells the list callback
		// to replace old rows.
		PayRecordActivity.setLoading(activity, false);// when refresh,can load
		// data
		PayRecordActivity.loadRecords(activity, 0L);
	}

}
