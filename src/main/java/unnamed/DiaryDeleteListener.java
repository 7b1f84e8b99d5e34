/*
 * Sends a delete request for the open diary, reaching the detail activity through the holder, then
 * closes the bottom dialog at once without waiting for the request's result.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.DiaryNet;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

class DiaryDeleteListener implements View.OnClickListener {
    final DeleteDialogClickListener holder;

    DiaryDeleteListener(DeleteDialogClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DiaryNet.getInstance().deleteDiaries(DiaryDetailActivity.getDiaryId(holder.activity), DiaryDetailActivity.getPostReplyCallback(holder.activity));
        DiaryDetailActivity.getBottomDialog(holder.activity).dismiss();
    }
}
