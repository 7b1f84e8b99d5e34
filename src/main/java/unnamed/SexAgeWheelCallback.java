/*
 * Receives the picks from a single bottom wheel dialog and stores them as height or weight on
 * SexAgeSettingActivity, also showing the value in the matching text view.
 */
package unnamed;

import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;
import com.garbera.mq.widget.dialog.BottomWheelDialog.DialogCallBack;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;

public class SexAgeWheelCallback implements DialogCallBack {
    final SexAgeSettingActivity activity;
    
    public SexAgeWheelCallback(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void leftRefresh(final String dbName) {
    }
    @Override
    public void rightRefresh(final String dbName, final WheelItem item1, final WheelItem item2, final WheelItem item3) {
        // Only the height label selects height; every other label writes weight. Both join the
        // first item's code and the second item's value, e.g. 65 and 5 give 65.5.
        if (dbName.equals("身高")) {
            SexAgeSettingActivity.setHeightValue(activity, item1.code + "." + item2.value);
            SexAgeSettingActivity.getHeightText(activity).setText(SexAgeSettingActivity.getHeightValue(activity));
        }
        else {
            SexAgeSettingActivity.setWeightValue(activity, item1.code + "." + item2.value);
            SexAgeSettingActivity.getWeightText(activity).setText(SexAgeSettingActivity.getWeightValue(activity));
        }
    }
}
