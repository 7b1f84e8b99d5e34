/*
 * Handles the confirm button of the goal-reached dialog built by WeightDialogCallback. It saves
 * the adapter's line total as the weight and marks the given goal as reached. It then opens
 * TargetReachedActivity with that weight as text such as "70.0Kg" and a fixed "from" value, and
 * closes the confirm dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.manager.WeightManager;
import com.garbera.mq.view.activity.goal.TargetReachedActivity;
import com.garbera.mq.view.activity.record.MyRecordAdpter;

class GoalReachedListener implements View.OnClickListener {
    final WeightDialogCallback parent;
    final MyGoal goal;

    GoalReachedListener(WeightDialogCallback parent, MyGoal goal) {
        this.parent = parent;
        this.goal = goal;
    }

    @Override
    public void onClick(View view) {
        WeightDialogCallback weightDialogCallback = parent;
        // Saving goes through the parent's saveWeight, which also writes the weight to
        // RecordManager and reloads the selected date.
        weightDialogCallback.saveWeight(MyRecordAdpter.getLineTotal(weightDialogCallback.adapter));
        WeightManager.updateReachedGoal(goal);
        Intent intent = new Intent(MyRecordAdpter.getActivity(parent.adapter), TargetReachedActivity.class);
        intent.putExtra("weight", MyRecordAdpter.getLineTotal(parent.adapter) + "Kg");
        intent.putExtra("from", "MyRecordAdapter");
        MyRecordAdpter.getActivity(parent.adapter).startActivity(intent);
        MyRecordAdpter.getConfirmDialog(parent.adapter).dismiss();
    }
}
