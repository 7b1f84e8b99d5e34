/*
 * Sport edit entry that opens the sport screen for the adapter's date string and then closes the
 * bottom menu.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.activity.sport.AddSportActivity;

class EditSportClickListener implements View.OnClickListener {
	final RecordMenuClickListener owner;

	EditSportClickListener(RecordMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// No position is passed; the screen gets only the date string, false and null.
		AddSportActivity.enterActivity(MyRecordAdpter.getActivity(owner.adapter), MyRecordAdpter.getDateString(owner.adapter),false,null);
		if(MyRecordAdpter.getSelectDialog(owner.adapter)!=null && MyRecordAdpter.getSelectDialog(owner.adapter).isShowing())
			MyRecordAdpter.getSelectDialog(owner.adapter).dismiss();

	}
}
