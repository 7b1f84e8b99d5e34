/*
 * Handles the settings button of the weight-change dialog by opening TargetSettingActivity with
 * mode 2 and the current goal as a parcelable extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.view.activity.goal.TargetSettingActivity;
import com.garbera.mq.view.activity.me.MyWeightActivity;

class GoalResetClickListener implements View.OnClickListener {
	
	final WeightDialogCallBack owner;
	final MyGoal goal;
	
	GoalResetClickListener(WeightDialogCallBack owner,MyGoal goal){
		this.owner = owner;
		this.goal = goal;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,TargetSettingActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("mode", 2);
		mBundle.putParcelable("goal", goal);
		intent.putExtras(mBundle);
		owner.activity.startActivity(intent);
		// Dismissing runs WeightDialogDismissListener, so the entered weight is saved even when
		// the user goes on to reset the goal.
		MyWeightActivity.getDialog(owner.activity).dismiss();
		
	}
	
}
