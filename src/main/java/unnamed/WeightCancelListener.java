/*
 * Closes the weight list without choosing an entry: RESULT_CANCELED is set before finishing, so
 * the caller receives a cancellation and no dateStr extra.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.garbera.mq.view.activity.me.WeightListActivity;

public class WeightCancelListener implements View.OnClickListener {
	final WeightListActivity weightListActivity;

	public WeightCancelListener(WeightListActivity weightListActivity) {
		super();
		this.weightListActivity = weightListActivity;
	}

	@Override
	public void onClick(View arg0) {
		weightListActivity.setResult(Activity.RESULT_CANCELED);
		weightListActivity.finish();
	}

}
