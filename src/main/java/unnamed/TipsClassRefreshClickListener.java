/*
 * Click handler for the retry control: when the application reports no network it shows a
 * network-error toast, otherwise it calls loadData on the activity to request the data again.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.TipsClassActivity;

public class TipsClassRefreshClickListener implements View.OnClickListener {

	final TipsClassActivity activity;

	public TipsClassRefreshClickListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!MqApplication.getInstance().isNetWork()) {
			UIUtils.showToast(activity, R.string.Toast_network_error);
		} else {
			TipsClassActivity.loadData(activity);
		}
	}

}
