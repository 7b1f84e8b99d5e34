/*
 * Receives the result of the bottom wheel dialog on the weight screen and decides how the weight
 * gets saved. The right button builds the weight from the wheel values. For today's date it checks
 * the goal and may show the goal-reached dialog or the weight-change dialog, whose listeners in
 * this package save the weight later; for other days it saves at once. Those listeners reach the
 * activity through this object's activity field.
 */
package unnamed;

import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.manager.WeightManager;
import com.garbera.mq.view.activity.me.MyWeightActivity;
import com.garbera.mq.widget.dialog.BottomWheelDialog.DialogCallBack;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqGoalDialog;

import java.util.Date;

public class WeightDialogCallBack implements DialogCallBack {
	
	final MyWeightActivity activity;
	
	public WeightDialogCallBack(MyWeightActivity activity){
		this.activity = activity;
	}

	@Override
	public void leftRefresh(String txtMsg) {
		// The left button saves an empty weight string for the selected date.
		MyWeightActivity.saveWeight(activity, MyWeightActivity.getSelectedDate(activity), "");
	}

	@Override
	public void rightRefresh(String contentView,
			WheelItem firstItem, WheelItem secondItem,
			WheelItem thirdItem) {
		MyWeightActivity.setIntPart(activity, firstItem.value);
		MyWeightActivity.setDecimalPart(activity, secondItem.value);
		// A null wheel value falls back to "45" for the integer part and ".0" for the decimal
		// part.
		if(MyWeightActivity.getIntPart(activity) == null){
			MyWeightActivity.setIntPart(activity, "45");
		}
		if(MyWeightActivity.getDecimalPart(activity) == null){
			MyWeightActivity.setDecimalPart(activity, ".0");
		}
		// The decimal part is made to start with a dot: "5kg" becomes "5" and then ".5", so with
		// "45" the saved weight is "45.5".
		MyWeightActivity.setDecimalPart(activity, MyWeightActivity.getDecimalPart(activity).replace("kg", ""));
		if(!MyWeightActivity.getDecimalPart(activity).contains(".")){
			MyWeightActivity.setDecimalPart(activity, "."+MyWeightActivity.getDecimalPart(activity));
		}
		// Without a selected date nothing is saved and no dialog is shown.
		if(MyWeightActivity.getSelectedDate(activity) == null){
			return;
		}
		String nowDate = MyWeightActivity.getDateFormat(activity).format(new Date());
		// Both sides are trimmed, so spaces around the selected date still match today.
		if (MyWeightActivity.getSelectedDate(activity).trim().equals(nowDate.trim())) {
			MyGoal visitorGoal = GoalDB.getVisitorOrLoginGoal();
			// The goal checks use the weight with initContentView() appended. A reached goal takes
			// priority over the weight-change warning.
			String currentWeight = MyWeightActivity.getIntPart(activity) + MyWeightActivity.getDecimalPart(activity) + MyWeightActivity.initContentView();
			boolean reached = WeightManager.hasReachedTargetWeight(currentWeight, visitorGoal);
			boolean altered = WeightManager.isNeedResetGoal(currentWeight, visitorGoal);
			if(reached){
				// The goal dialog gets no dismiss listener, so only its confirm button saves the
				// weight.
				MyWeightActivity.setGoalDialog(activity, new MqGoalDialog(activity, new GoalDialogDismissClickListener(this), new GoalReachedClickListener(this, visitorGoal)));
				MyWeightActivity.getGoalDialog(activity).setMessage(visitorGoal.getGoalWeight());
				MyWeightActivity.getGoalDialog(activity).show();
			} else if(altered){
				//suggest resetting the start and target weight
				MyWeightActivity.setDialog(activity, new MqDialog(activity, new AlertIgnoreClickListener(this),new GoalResetClickListener(this, visitorGoal)));
				MyWeightActivity.getDialog(activity).setTitle("你的初始体重是:"+visitorGoal.getStartWeight());
				MyWeightActivity.getDialog(activity).setMessage("当前体重变化较大，建议重新设置初始体重与目标体重，减肥方案更准确哦~");
				MyWeightActivity.getDialog(activity).setLeftButtonText("忽略");
				MyWeightActivity.getDialog(activity).setRightButtonText("去设置");
				// Closing this dialog with either button saves the weight through this listener.
				MyWeightActivity.getDialog(activity).setOnDismissListener(new WeightDialogDismissListener(this));
				MyWeightActivity.getDialog(activity).show();
			}else{
				MyWeightActivity.saveWeight(activity, MyWeightActivity.getSelectedDate(activity), MyWeightActivity.getIntPart(activity) + MyWeightActivity.getDecimalPart(activity));
			}
		} else {
			MyWeightActivity.saveWeight(activity, MyWeightActivity.getSelectedDate(activity), MyWeightActivity.getIntPart(activity) + MyWeightActivity.getDecimalPart(activity));
		}
	}
	
}
