/*
 * Handles the "mistyped" button of the goal-reached dialog: it only closes the dialog, so the
 * weight held in the adapter's line total is not saved.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;

class WeightMistypedListener implements View.OnClickListener {
    final WeightDialogCallback parent;

    WeightMistypedListener(WeightDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        MyRecordAdpter.getConfirmDialog(parent.adapter).dismiss();
    }
}
