/*
 * Handles the cancel button of the comment-delete confirmation: it only dismisses the adapter's
 * dialog and leaves the comment as it is.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;

class CommentDeleteCancelListener implements View.OnClickListener {
    final RecordMenuClickListener holder;

    CommentDeleteCancelListener(RecordMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        MyRecordAdpter.getDialog(holder.adapter).dismiss();
    }
}
