/*
 * Confirms a reached goal from the goal dialog. It saves the selected day's weight, marks the goal
 * reached, opens TargetReachedActivity and closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.manager.WeightManager;
import com.garbera.mq.view.activity.goal.TargetReachedActivity;
import com.garbera.mq.view.activity.me.MyWeightActivity;

class GoalReachedClickListener implements View.OnClickListener {
	
	final WeightDialogCallBack owner;
	final MyGoal goal;
	
	GoalReachedClickListener(WeightDialogCallBack owner,MyGoal goal){
		this.owner = owner;
		this.goal = goal;
	}

	@Override
	public void onClick(View v) {
		// The save happens here because the goal dialog has no dismiss listener. The value is the
		// integer and decimal strings joined, so "45" and ".5" give "45.5".
		MyWeightActivity.saveWeight(owner.activity, MyWeightActivity.getSelectedDate(owner.activity), MyWeightActivity.getIntPart(owner.activity) + MyWeightActivity.getDecimalPart(owner.activity));
		WeightManager.updateReachedGoal(goal);
		Intent intent = new Intent(owner.activity,TargetReachedActivity.class);
		// Unlike the saved value, this extra has initContentView() appended after the joined
		// weight.
		intent.putExtra("weight", MyWeightActivity.getIntPart(owner.activity) + MyWeightActivity.getDecimalPart(owner.activity) + MyWeightActivity.initContentView());
		//goal reached from weight creating
		intent.putExtra("from", MyWeightActivity.TAG);
		owner.activity.startActivity(intent);
		// The dialog is dismissed last, after the new screen has been started.
		MyWeightActivity.getGoalDialog(owner.activity).dismiss();
	}
}
