/*
 * Handles the weight wheel dialog for the record list. The right button joins two wheel codes into
 * a weight, stores it as the adapter's line total and compares it with the active goal's weight.
 * If the goal is reached, a confirm dialog opens with WeightMistypedListener and
 * GoalReachedListener as its buttons; otherwise the weight is saved at once. The left button
 * clears the weight, and saveWeight writes the text into the adapter's MyWeight and RecordManager,
 * then reloads the selected date.
 */
package unnamed;

import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.MqDialog;

public class WeightDialogCallback implements BottomWheelDialog.DialogCallBack {
    final MyRecordAdpter adapter;

    public WeightDialogCallback(MyRecordAdpter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void leftRefresh(String item) {
        // A weight of zero makes saveWeight store an empty string, which clears the day's weight.
        saveWeight(0.0f);
    }

    @Override
    public void rightRefresh(String item, BottomWheelDialog.WheelItem wheelItem, BottomWheelDialog.WheelItem wheelItem2, BottomWheelDialog.WheelItem wheelItem3) {
        // The second wheel's code counts tenths: codes 70 and 5 give about 70.5.
        MyRecordAdpter.setLineTotal(adapter, wheelItem.code + (wheelItem2.code * 0.1f));
        MyGoal activeGoal = GoalDB.getVisitorOrLoginGoal();
        // With no active goal, or with no goal weight, there is nothing to compare, so the weight
        // is saved directly.
        if (activeGoal == null) {
            saveWeight(MyRecordAdpter.getLineTotal(this.adapter));
            return;
        }
        String goalWeight = activeGoal.getGoalWeight();
        if (goalWeight == null) {
            saveWeight(MyRecordAdpter.getLineTotal(this.adapter));
            return;
        }
        try {
            // The "Kg" suffix is removed before parsing, so a goal of "60Kg" gives 60.0; any parse
            // failure goes to the catch, which saves without asking.
            float targetWeight = Float.parseFloat(goalWeight.replace("Kg", ""));
            // A weight at or below the target counts as reached: with a target of 60.0, entering
            // 59.5 or 60.0 opens the dialog, and 60.5 is saved directly.
            if (targetWeight >= MyRecordAdpter.getLineTotal(this.adapter)) {
                // In this branch nothing is saved until a dialog button is pressed, and only
                // GoalReachedListener saves.
                MyRecordAdpter.setConfirmDialog(this.adapter, new MqDialog(MyRecordAdpter.getActivity(this.adapter), new WeightMistypedListener(this), new GoalReachedListener(this, activeGoal)));
                MyRecordAdpter.getConfirmDialog(this.adapter).setTitle("你的目标体重是：" + targetWeight);
                MyRecordAdpter.getConfirmDialog(this.adapter).setMessage("确认已经完成目标体重？");
                MyRecordAdpter.getConfirmDialog(this.adapter).setLeftButtonText("输错了");
                MyRecordAdpter.getConfirmDialog(this.adapter).setRightButtonText("确认");
                MyRecordAdpter.getConfirmDialog(this.adapter).show();
            } else {
                saveWeight(MyRecordAdpter.getLineTotal(this.adapter));
            }
        } catch (Exception e) {
            saveWeight(MyRecordAdpter.getLineTotal(this.adapter));
        }
    }

    final void saveWeight(float weight) {
        String weightText;
        // Zero or negative weights become the empty string; 70.0 becomes "70.0Kg".
        if (weight > 0.0f) {
            weightText = weight + "Kg";
        } else {
            weightText = "";
        }
        // A MyWeight is created only when the adapter holds none, so an existing one is updated in
        // place.
        if (MyRecordAdpter.getWeight(this.adapter) == null) {
            MyRecordAdpter.setWeight(this.adapter, new MyWeight());
        }
        MyRecordAdpter.getWeight(this.adapter).setWeight(weightText);
        // RecordManager is keyed by the selected Date here, while the body-measure save uses the
        // string date key.
        RecordManager.getInstance().updateWeight(MyRecordAdpter.getSelectedDate(this.adapter), weightText);
        MyRecordAdpter.getActivity(this.adapter).reInitData(MyRecordAdpter.getSelectedDate(this.adapter), this.adapter);
    }
}
