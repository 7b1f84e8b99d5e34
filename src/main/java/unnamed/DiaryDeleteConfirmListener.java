package unnamed;

import android.view.View;

import com.garbera.mq.data.net.DiaryNet;
import com.garbera.mq.view.adapter.diary.DiaryAdapter;

class DiaryDeleteConfirmListener implements View.OnClickListener {

	final OpenDiaryDeleteDialogListener owner;
	
	DiaryDeleteConfirmListener(OpenDiaryDeleteDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before the request is sent. The row is removed only in the callback,
		// which keeps the diary at the position captured when bound.
		DiaryAdapter.getDeleteDialog(owner.adapter).dismiss();
		DiaryNet.getInstance().deleteDiaries(owner.diaryId, DiaryAdapter.createDeleteCallBack(owner.adapter, owner.position));
	}
}
