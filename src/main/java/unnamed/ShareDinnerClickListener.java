/*
 * Dinner share entry that closes the bottom menu, then opens the share screen with the meal
 * position, the adapter's date string and the dinner food list.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.view.activity.record.MyRecordAdpter;

class ShareDinnerClickListener implements View.OnClickListener {
	final RecordMenuClickListener owner;

	ShareDinnerClickListener(RecordMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(MyRecordAdpter.getSelectDialog(owner.adapter)!=null && MyRecordAdpter.getSelectDialog(owner.adapter).isShowing())
			MyRecordAdpter.getSelectDialog(owner.adapter).dismiss();
		// The position is 2 here, because only the dinner branch creates this listener.
		FoodOrSportRecordShareActivity.enterActivity(MyRecordAdpter.getActivity(owner.adapter), owner.position,MyRecordAdpter.getDateString(owner.adapter), MyRecordAdpter.getDinnerFoods(owner.adapter));
	}
}
