/*
 * Opens the delete confirmation for one diary row. The diary id and position given at construction
 * are read later by the dialog's cancel and confirm listeners, which reach the dialog through the
 * adapter.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.diary.DiaryAdapter;
import com.garbera.mq.widget.dialog.MqDialog;

public class OpenDiaryDeleteDialogListener implements View.OnClickListener {
	
	final DiaryAdapter adapter;
	final String diaryId;
	final int position;
	
	public OpenDiaryDeleteDialogListener(DiaryAdapter adapter, String diaryId, int position) {
		this.adapter = adapter;
		this.diaryId = diaryId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A new dialog on each click replaces the adapter's stored one. The button listeners
		// dismiss whichever dialog the adapter holds when they run.
		DiaryAdapter.setDeleteDialog(adapter, new MqDialog(DiaryAdapter.getActivity(adapter), new DeleteCancelListener(this), new DiaryDeleteConfirmListener(this)));
		DiaryAdapter.getDeleteDialog(adapter).setMessage("确认要删除吗？");
		DiaryAdapter.getDeleteDialog(adapter).setLeftButtonText("取消");
		DiaryAdapter.getDeleteDialog(adapter).setRightButtonText("确认");
		DiaryAdapter.getDeleteDialog(adapter).show();
	}
}
