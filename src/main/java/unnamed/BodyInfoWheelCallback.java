/*
 * Applies the value confirmed in the bottom explain wheel to the body-info screen's current goal,
 * choosing the field by the dialog's title. It then refreshes the save button and redraws the
 * goal; cancel does nothing.
 */
package unnamed;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;
import com.garbera.mq.widget.dialog.BottomExplainWheelDialog;

public class BodyInfoWheelCallback implements BottomExplainWheelDialog.DialogCallBack {
    final BodyInfoActivity activity;

    public BodyInfoWheelCallback(BodyInfoActivity bodyInfoActivity) {
        this.activity = bodyInfoActivity;
    }

    @Override
    public void leftRefresh(String title) {
    }

    @Override
    public void rightRefresh(String title, BottomExplainWheelDialog.WheelItem wheelItem,
            BottomExplainWheelDialog.WheelItem wheelItem2, BottomExplainWheelDialog.WheelItem wheelItem3) {
        String value;
        // Start weight, goal weight and height (初始体重, 目标体重, 身高) join the first wheel's code and
        // the second wheel's value. For example, code 62 with value 5 gives the string 62.5.
        if (title.equals("初始体重")) {
            value = wheelItem.code + "." + wheelItem2.value;
            BodyInfoActivity.getCurrentGoal(this.activity).setStartWeight(value);
        } else if (title.equals("目标体重")) {
            value = wheelItem.code + "." + wheelItem2.value;
            BodyInfoActivity.getCurrentGoal(this.activity).setGoalWeight(value);
        } else if (title.equals("每周目标")) {
            // Weekly goal, sex and activity intensity take only the first wheel's integer code. A
            // title matching no branch changes no field but still refreshes the screen.
            int degree = wheelItem.code;
            BodyInfoActivity.getCurrentGoal(this.activity).setDegree(degree);
        } else if (title.equals("性别")) {
            int sex = wheelItem.code;
            BodyInfoActivity.getCurrentGoal(this.activity).setSex(sex);
        } else if (title.equals("身高")) {
            value = wheelItem.code + "." + wheelItem2.value;
            BodyInfoActivity.getCurrentGoal(this.activity).setHeight(value);
        } else if (title.equals("日常活动强度")) {
            int intensity = wheelItem.code;
            BodyInfoActivity.getCurrentGoal(this.activity).setActivyIntensity(intensity);
        }
        BodyInfoActivity.updateSaveButton(this.activity);
        BodyInfoActivity.renderGoal(this.activity, BodyInfoActivity.getCurrentGoal(this.activity));
    }
}
