/*
 * Handles the confirm button of the comment-delete dialog. It closes the dialog, deletes the
 * holder's dynamic entity through its DAO, asks RecordManager to delete the comment with that
 * entity's id, and reloads the selected date.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.record.MyRecordAdpter;

class CommentDeleteListener implements View.OnClickListener {
    final RecordMenuClickListener holder;

    CommentDeleteListener(RecordMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        MyRecordAdpter.getDialog(holder.adapter).dismiss();
        MqApplication.getInstance().getDaoSession().getOldDynamicDao().delete(holder.dynamic);
        // Both the local row and RecordManager's comment are removed before the reload is
        // requested.
        RecordManager.getInstance().deleteComment(holder.dynamic.get_id());
        MyRecordAdpter.getActivity(holder.adapter).reInitData(MyRecordAdpter.getSelectedDate(holder.adapter), holder.adapter);
    }
}
