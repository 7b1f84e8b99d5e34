/*
 * Dispatches clicks on the body-info screen by an action code fixed at construction. Codes 1 to 7
 * each open the picker for one goal field, and all except the birthday case first record a pending
 * value name. Code 0 asks to exit. Code 8 opens a save confirmation dialog whose cancel, confirm
 * and dismiss listeners reach the activity back through this object.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;
import com.garbera.mq.widget.dialog.MqDialog;

public class BodyInfoClickListener implements View.OnClickListener {
    final BodyInfoActivity activity;
    private int action;

    public BodyInfoClickListener(BodyInfoActivity bodyInfoActivity, int action) {
        this.activity = bodyInfoActivity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                BodyInfoActivity.confirmExit(this.activity);
                break;
            case 1:
                // Each field case sets the pending value name before opening its picker. The
                // weight wheel takes mode 0, 1 or 2 for start weight, goal weight and height. The
                // option wheel takes 0, 1 or 2 for weekly degree, sex and activity intensity.
                BodyInfoActivity.setPendingValue(this.activity, "startWeight");
                BodyInfoActivity.showWeightWheel(this.activity, 0);
                break;
            case 2:
                BodyInfoActivity.setPendingValue(this.activity, "goalWeight");
                BodyInfoActivity.showWeightWheel(this.activity, 1);
                break;
            case 3:
                BodyInfoActivity.setPendingValue(this.activity, "degree");
                BodyInfoActivity.showOptionWheel(this.activity, 0);
                break;
            case 4:
                BodyInfoActivity.setPendingValue(this.activity, "sex");
                BodyInfoActivity.showOptionWheel(this.activity, 1);
                break;
            case 5:
                // Unlike the other field cases, the birthday case sets no pending value name
                // before opening its picker.
                BodyInfoActivity.showBirthdayPicker(this.activity);
                break;
            case 6:
                BodyInfoActivity.setPendingValue(this.activity, "height");
                BodyInfoActivity.showWeightWheel(this.activity, 2);
                break;
            case 7:
                BodyInfoActivity.setPendingValue(this.activity, "activyIntensity");
                BodyInfoActivity.showOptionWheel(this.activity, 2);
                break;
            case 8:
                // Save stays disabled while the dialog is up. Cancel re-enables it, and on
                // dismissal the button is set from whether the current and saved goals differ.
                BodyInfoActivity.getSaveButton(this.activity).setEnabled(false);
                // The dialog is stored on the activity's dialog1 field so the cancel and save
                // listeners can dismiss this same instance through the owner reference.
                this.activity.dialog1 = new MqDialog(this.activity, new BodyInfoCancelListener(this), new BodyInfoSaveListener(this));
                this.activity.dialog1.setTitle("保存当前数据？");
                this.activity.dialog1.setMessage("保存将会生成一个新的评估报告");
                this.activity.dialog1.setLeftButtonText("取消");
                this.activity.dialog1.setRightButtonText("确定");
                this.activity.dialog1.setOnDismissListener(new BodyInfoDismissSaveListener(this));
                this.activity.dialog1.show();
                break;
            default:
        }
    }
}
