/*
 * Snack delete entry that replaces the open bottom menu with a one-item confirm menu. It closes
 * the current dialog, clears the shared menu map, builds a new dialog over that map, adds the
 * delete entry bound to ConfirmSnackDeleteListener, sets the title and shows it.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

class DeleteSnackClickListener implements View.OnClickListener {
	final RecordMenuClickListener owner;

	DeleteSnackClickListener(RecordMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(MyRecordAdpter.getSelectDialog(owner.adapter)!=null && MyRecordAdpter.getSelectDialog(owner.adapter).isShowing())
			MyRecordAdpter.getSelectDialog(owner.adapter).dismiss();
		MyRecordAdpter.getMenuItems(owner.adapter).clear();
		// The map is handed to the new dialog and then filled, in the same order
		// RecordMenuClickListener uses.
		MyRecordAdpter.setSelectDialog(owner.adapter, new BottomSelectDialog(MyRecordAdpter.getActivity(owner.adapter),MyRecordAdpter.getMenuItems(owner.adapter)));
		MyRecordAdpter.getMenuItems(owner.adapter).put("删掉（→_→）", new ConfirmSnackDeleteListener(this));
		MyRecordAdpter.getSelectDialog(owner.adapter).setTitle("不要我了么？o(>﹏<)o");
		MyRecordAdpter.getSelectDialog(owner.adapter).show();
	}
}
