/*
 * Cancel button of the diary delete dialog: it dismisses the dialog the owner's adapter holds and
 * sends no delete request.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.diary.DiaryAdapter;

class DeleteCancelListener implements View.OnClickListener {
	
	final OpenDiaryDeleteDialogListener owner;
	
	DeleteCancelListener(OpenDiaryDeleteDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		DiaryAdapter.getDeleteDialog(owner.adapter).dismiss();
	}
}
