/*
 * Dinner edit entry. It stores the given callback in AddFoodActivity's static save hook, opens the
 * food screen with the meal position and the adapter's date string, and then closes the bottom
 * menu.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.base.ILocalCallback;

class EditDinnerClickListener implements View.OnClickListener {
	final RecordMenuClickListener owner;
	final ILocalCallback callback;
	EditDinnerClickListener(RecordMenuClickListener owner,ILocalCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// The hook is static and set before the screen opens, so the last listener clicked decides
		// which callback runs on save.
		AddFoodActivity.onSaveCallback = callback;
		AddFoodActivity.enterActivity(MyRecordAdpter.getActivity(owner.adapter), owner.position, MyRecordAdpter.getDateString(owner.adapter), false,null);
		if(MyRecordAdpter.getSelectDialog(owner.adapter)!=null && MyRecordAdpter.getSelectDialog(owner.adapter).isShowing())
			MyRecordAdpter.getSelectDialog(owner.adapter).dismiss();
	}
}
