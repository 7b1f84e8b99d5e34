/*
 * Closes the goal-reached dialog without saving a weight, because WeightDialogCallBack gives that
 * dialog no dismiss listener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyWeightActivity;

class GoalDialogDismissClickListener implements View.OnClickListener {
	
	final WeightDialogCallBack owner;
	
	GoalDialogDismissClickListener(WeightDialogCallBack owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MyWeightActivity.getGoalDialog(owner.activity).dismiss();
	}
	
}
