package unnamed;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;
import com.garbera.mq.widget.dialog.BottomExplainWheelDialog;

public class BodyInfoWheelCallback implements BottomExplainWheelDialog.DialogCallBack {
    final BodyInfoActivity activity;

    public BodyInfoWheelCallback(BodyInfoActivity bodyInfoActivity) {
        this.activity = bodyInfoActivity;
    }

    @Override
    public void leftRefresh(String str) {
    }

    /**
     * The label string chooses which goal field to set.
     */
    @Override
    public void rightRefresh(String str, BottomExplainWheelDialog.WheelItem wheelItem,
            BottomExplainWheelDialog.WheelItem wheelItem2, BottomExplainWheelDialog.WheelItem wheelItem3) {
        // Weights and height join the first wheel's code and the second wheel's value: code 55 and
        // value "5" give "55.5".
        if (str.equals("初始体重")) {
            BodyInfoActivity.getCurrentGoal(this.activity).setStartWeight(wheelItem.code + "." + wheelItem2.value);
        } else if (str.equals("目标体重")) {
            BodyInfoActivity.getCurrentGoal(this.activity).setGoalWeight(wheelItem.code + "." + wheelItem2.value);
        } else if (str.equals("每周目标")) {
            // Degree, sex and activity intensity store only the first wheel's integer code.
            BodyInfoActivity.getCurrentGoal(this.activity).setDegree(wheelItem.code);
        } else if (str.equals("性别")) {
            BodyInfoActivity.getCurrentGoal(this.activity).setSex(wheelItem.code);
        } else if (str.equals("身高")) {
            BodyInfoActivity.getCurrentGoal(this.activity).setHeight(wheelItem.code + "." + wheelItem2.value);
        } else if (str.equals("日常活动强度")) {
            BodyInfoActivity.getCurrentGoal(this.activity).setActivyIntensity(wheelItem.code);
        }
        // Runs even for an unknown label, so the button and the view are refreshed with no field
        // changed.
        BodyInfoActivity.updateSaveButton(this.activity);
        BodyInfoActivity.renderGoal(this.activity, BodyInfoActivity.getCurrentGoal(this.activity));
    }
}
