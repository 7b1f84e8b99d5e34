/*
 * Snack share entry that closes the bottom menu, then opens the share screen with the meal
 * position, the adapter's date string and the snack food list.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.view.activity.record.MyRecordAdpter;

class ShareSnackClickListener implements View.OnClickListener {
	final RecordMenuClickListener owner;

	ShareSnackClickListener(RecordMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(MyRecordAdpter.getSelectDialog(owner.adapter)!=null && MyRecordAdpter.getSelectDialog(owner.adapter).isShowing())
			MyRecordAdpter.getSelectDialog(owner.adapter).dismiss();
		// The position is 3 here, because only the snack branch creates this listener.
		FoodOrSportRecordShareActivity.enterActivity(MyRecordAdpter.getActivity(owner.adapter), owner.position, MyRecordAdpter.getDateString(owner.adapter), MyRecordAdpter.getSnackFoods(owner.adapter));
	}
}
