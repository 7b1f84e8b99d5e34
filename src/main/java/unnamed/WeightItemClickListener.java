/*
 * Returns the clicked weight entry's creation day to the caller as a "yyyy-MM-dd" string under
 * "dateStr" with RESULT_OK, then finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.view.activity.me.WeightListActivity;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class WeightItemClickListener implements AdapterView.OnItemClickListener {
	final WeightListActivity weightListActivity;

	public WeightItemClickListener(WeightListActivity weightListActivity) {
		super();
		this.weightListActivity = weightListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position >= 0) {
			Intent data = new Intent();
			SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd");
			// Formatting in GMT+8 makes the day independent of the device zone; for example, an
			// instant at 20:00 UTC is reported as the next calendar day.
			format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			// position indexes getWeights directly, so list positions must match the weights list
			// one to one.
			data.putExtra("dateStr", format.format(weightListActivity.getWeights().get(position).getCreated_at()));
			weightListActivity.setResult(Activity.RESULT_OK, data);
			weightListActivity.finish();
		}
	}

}
