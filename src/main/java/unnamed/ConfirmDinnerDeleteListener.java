/*
 * Final step of deleting the dinner entry. It removes the food at the menu's position for the
 * adapter's date string, reloads the activity for the adapter's date, shows a success toast, and
 * then closes the confirm menu.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.toast.MqToast;

class ConfirmDinnerDeleteListener implements View.OnClickListener {
	final DeleteDinnerClickListener owner;

	ConfirmDinnerDeleteListener(DeleteDinnerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The outer position is the meal index; only the dinner branch of RecordMenuClickListener
		// creates this chain, so the index is 2.
		RecordManager.getInstance().deleteFood(MyRecordAdpter.getDateString(owner.owner.adapter), owner.owner.position);
		// The reload comes after the delete so the list no longer shows the removed meal.
		MyRecordAdpter.getActivity(owner.owner.adapter).reInitData(MyRecordAdpter.getDate(owner.owner.adapter), owner.owner.adapter);
		MqToast.makeText(MyRecordAdpter.getActivity(owner.owner.adapter),R.string.deleteSuccess , Toast.LENGTH_SHORT).show();
		if(MyRecordAdpter.getSelectDialog(owner.owner.adapter)!=null && MyRecordAdpter.getSelectDialog(owner.owner.adapter).isShowing())
			MyRecordAdpter.getSelectDialog(owner.owner.adapter).dismiss();
	}
}
