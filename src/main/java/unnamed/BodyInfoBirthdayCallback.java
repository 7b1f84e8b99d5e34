/*
 * Receives the date picked in the bottom date wheel and stores it as a yyyy-MM-dd string on the
 * body-info screen's current goal. It then redraws the goal and refreshes the save button;
 * cancelling does nothing.
 */
package unnamed;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;
import com.garbera.mq.widget.dialog.BottomDateWheelDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BodyInfoBirthdayCallback implements BottomDateWheelDialog.DialogCallBack {
    final BodyInfoActivity activity;

    public BodyInfoBirthdayCallback(BodyInfoActivity bodyInfoActivity) {
        this.activity = bodyInfoActivity;
    }

    @Override
    public void leftRefresh(String type) {
    }

    @Override
    public void rightRefresh(String type, Date date) {
        // This pattern zero-pads the month and the day.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
        BodyInfoActivity.getCurrentGoal(this.activity).setBirthday(format);
        BodyInfoActivity.renderGoal(this.activity, BodyInfoActivity.getCurrentGoal(this.activity));
        BodyInfoActivity.updateSaveButton(this.activity);
    }
}
