/*
 * Receives the picks from a bottom multi-wheel dialog and writes birthday, height or weight into
 * SexAgeSettingActivity, choosing the field by the dialog's label.
 */
package unnamed;

import com.garbera.mq.data.model.BottomWheelItem;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;
import com.garbera.mq.widget.dialog.BottomWheelMultiDialog.DialogCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SexAgeMultiWheelCallback implements DialogCallBack {
    final SexAgeSettingActivity activity;
    
    public SexAgeMultiWheelCallback(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void leftRefresh(final int leftItemId, final String dbName) {
    }
    @Override
    public void rightRefresh(final int leftItemId, final String dbName, final BottomWheelItem[] items) {
        if (dbName.equals("生日")) {
            // The three wheel values are joined and must match the year-month-day pattern below
            // with its suffix characters, e.g. 1990年, 05月 and 12日 give 1990年05月12日, stored as
            // 1990-05-12.
            final String date = items[0].value + items[1].value + items[2].value;
            SexAgeSettingActivity.getBirthdayText(activity).setText(date);
            try {
                final SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
                // If parsing fails the exception is caught, so the text shows the joined string
                // while the stored birthday value stays as it was.
                final Date d = format1.parse(date);
                final SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                SexAgeSettingActivity.setBirthdayValue(activity, format2.format(d));
            }
            catch (Exception ex) {}
        }
        if (dbName.equals("身高")) {
            // Height joins the first item's code with the second item's value, weight joins both
            // values; e.g. code 170 and value 5 give 170.5.
            SexAgeSettingActivity.setHeightValue(activity, items[0].code + "." + items[1].value);
            SexAgeSettingActivity.getHeightText(activity).setText(SexAgeSettingActivity.getHeightValue(activity));
        }
        if (dbName.equals("体重")) {
            SexAgeSettingActivity.setWeightValue(activity, items[0].value + "." + items[1].value);
            SexAgeSettingActivity.getWeightText(activity).setText(SexAgeSettingActivity.getWeightValue(activity));
        }
    }
}
