/*
 * Follows the bottom explain wheel as it turns. Each move of the first wheel passes its item code
 * to the body-info screen to highlight the matching activity label, whatever the title. Moves of
 * the second and third wheels are ignored.
 */
package unnamed;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;
import com.garbera.mq.widget.dialog.BottomExplainWheelDialog;

public class BodyInfoWheelChangeListener implements BottomExplainWheelDialog.DialogWheelChangeCallBack {
    final BodyInfoActivity activity;

    public BodyInfoWheelChangeListener(BodyInfoActivity bodyInfoActivity) {
        this.activity = bodyInfoActivity;
    }

    @Override
    public void firstWheelChange(String title, BottomExplainWheelDialog.WheelItem wheelItem) {
        BodyInfoActivity.highlightActivityLabel(this.activity, wheelItem.code);
    }

    @Override
    public void secondWheelChange(String title, BottomExplainWheelDialog.WheelItem wheelItem) {
    }

    @Override
    public void thirdWheelChange(String title, BottomExplainWheelDialog.WheelItem wheelItem) {
    }
}
