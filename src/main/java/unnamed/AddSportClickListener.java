/*
 * Menu action that closes the shared bottom menu if it is open, then opens the sport search screen
 * for the adapter's current date string with true as the last argument.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.activity.sport.SportResearchActivity;

class AddSportClickListener implements View.OnClickListener {
	final RecordMenuClickListener owner;

	AddSportClickListener(RecordMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The null check is needed because the adapter may not hold a select dialog yet.
		if(MyRecordAdpter.getSelectDialog(owner.adapter)!=null && MyRecordAdpter.getSelectDialog(owner.adapter).isShowing())
			MyRecordAdpter.getSelectDialog(owner.adapter).dismiss();
		SportResearchActivity.enterActivity(MyRecordAdpter.getActivity(owner.adapter), MyRecordAdpter.getDateString(owner.adapter), true);
	}
}
