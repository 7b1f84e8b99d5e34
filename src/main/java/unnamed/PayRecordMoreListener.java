/*
 * Requests the next page of pay records when the list asks for more, keyed by the date of the last
 * loaded record.
 */
package unnamed;

import com.garbera.mq.view.activity.group.score.PayRecordActivity;
import com.garbera.mq.widget.superlistview.OnMoreListener;

public class PayRecordMoreListener implements OnMoreListener {

	final PayRecordActivity activity;

	public PayRecordMoreListener(PayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMoreAsked(int overallItemsCount, int itemsBeforeMore,
			int maxLastVisiblePosition) {
		// A true loading flag blocks paging. The list callback sets it after a short page, and a
		// refresh clears it.
		if (!PayRecordActivity.isLoading(activity)) {
			// Fewer records than one page means everything is already loaded, and this check also
			// keeps get(size - 1) off an empty list.
			if (PayRecordActivity.getRecords(activity).size() >= PayRecordActivity.getPageSize(activity)) {
				long dateMilli = PayRecordActivity.getRecords(activity)
						.get(PayRecordActivity.getRecords(activity).size() - 1).getDate();
				PayRecordActivity.loadRecords(activity, dateMilli);
			}
		}

	}

}
