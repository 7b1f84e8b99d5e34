/*
 * When the tapped pending sync item is a diary record, opens the record screen at that item's
 * time; other types ignore the tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.SyncInfo;
import com.garbera.mq.view.activity.me.SyncActivity;
import com.garbera.mq.view.activity.record.MyRecordActivity;

public class SyncItemClickListener implements AdapterView.OnItemClickListener {
	final SyncActivity activity;

	public SyncItemClickListener(SyncActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Subtracts one, matching the position+1 index the swipe adapter gives each row, so
		// position 1 reads entry 0.
		SyncInfo info = SyncActivity.getSyncInfos(activity).get(position - 1);
		// type 1 is a diary record
		if (info.getType() == 1) {
			try {
				MyRecordActivity.enterActivity(activity, info.getTime());

			} catch (Exception e) {

			}

		}
	}

}
