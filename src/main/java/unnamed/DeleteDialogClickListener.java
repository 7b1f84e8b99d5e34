/*
 * Opens a bottom selection dialog with the "删除" option for the diary; the choice is handled by a
 * DiaryDeleteListener that receives this listener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class DeleteDialogClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;

    public DeleteDialogClickListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click and stored on the activity, so the next two calls
        // act on this fresh instance.
        DiaryDetailActivity.setBottomDialog(activity, new BottomSelectDialog(activity, "删除", new DiaryDeleteListener(this)));
        // Tapping outside the dialog closes it without choosing anything.
        DiaryDetailActivity.getBottomDialog(activity).setCanceledOnTouchOutside(true);
        DiaryDetailActivity.getBottomDialog(activity).show();
    }
}
