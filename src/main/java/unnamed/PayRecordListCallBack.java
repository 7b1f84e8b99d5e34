/*
 * Handles one page of pay records from the server and merges it into the record list shared with
 * the activity. A date of 0 marks a first or refreshed page, so the list is replaced; any other
 * date appends to it. A short page sets the activity's loading flag, and the more listener checks
 * that flag before asking for another page.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.model.PayRecordEntity;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.group.score.PayRecordActivity;

import java.util.List;

public class PayRecordListCallBack extends CallBack {

	final PayRecordActivity activity;
	final long date;

	public PayRecordListCallBack(PayRecordActivity activity, long date) {
		super();
		this.activity = activity;
		this.date = date;
	}

	public void parse(JsonObject json) {
		PayRecordActivity.getEmptyLayout(activity).setVisibility(View.GONE);
		PayRecordActivity.getListView(activity).setVisibility(View.VISIBLE);
		PayRecordActivity.getListView(activity).hideError();
		super.parse(json);
		int result = json.get("result").getAsInt();
		if (result == 1) {
			List<PayRecordEntity> records = PayRecordActivity.getGson(activity).fromJson(
					json.get("message"),
					new PayRecordListTypeToken(this).getType());
			// For example, a refresh passes date 0 and old rows are cleared, while a more request
			// passes the last record's date and existing rows are kept.
			if (date == 0) {
				PayRecordActivity.getRecords(activity).clear();
			}
			PayRecordActivity.getRecords(activity).addAll(records);

			// For example, with a page size of 20, a reply of 12 records ends paging until a
			// refresh clears the flag again.
			if (records.size() < PayRecordActivity.getPageSize(activity)) {
				PayRecordActivity.setLoading(activity, true);
				PayRecordActivity.getListView(activity).hideMoreProgress();
			}

			PayRecordActivity.getAdapter(activity).notifyDataSetChanged();
		} else if (result == 2) {
			String errMsg = json.get("message").getAsString();
			UIUtils.showToast(PayRecordActivity.getMessageToastContext(activity), errMsg);
			PayRecordActivity.getListView(activity).showError();

		} else {
			UIUtils.showToast(PayRecordActivity.getErrorToastContext(activity), activity.getString(
					R.string.server_error));
			PayRecordActivity.getListView(activity).showError();

		}
	}

	@Override
	public void handleError() {
		PayRecordActivity.getListView(activity).setVisibility(View.GONE);
		PayRecordActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
	}

}
