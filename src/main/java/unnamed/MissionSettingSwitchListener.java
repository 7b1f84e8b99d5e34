/*
 * Reacts to the reminder switch. Turning it on shows a toast, sets alarm status 1, saves the user
 * mission on a MissionSettingUpdateThread and schedules the next alarm. Turning it off changes
 * nothing yet; it opens a dialog that ignores outside touches, whose two listeners either restore
 * the switch or turn the alarm off.
 */
package unnamed;

import android.widget.CompoundButton;

import com.garbera.mq.service.MqAlarmManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionSettingActivity;
import com.garbera.mq.widget.SwitchButton;
import com.garbera.mq.widget.dialog.MqDialog;

public class MissionSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MissionSettingActivity activity;
    final SwitchButton switchButton;

    public MissionSettingSwitchListener(MissionSettingActivity missionSettingActivity, SwitchButton switchBtn) {
        this.activity=missionSettingActivity;
        this.switchButton=switchBtn;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {//turn on alarm
            UIUtils.showToast(activity,"已开通提醒功能");
            activity.getUserMission(activity).setAlarmStatus(1);
            // The status is set before the thread starts, so the mission it saves carries status
            // 1; the save runs off the click's thread.
            new MissionSettingUpdateThread(this).start();
            MqAlarmManager.setupNextAlarm(activity);
        } else {//turn off alarm
            // A new dialog is stored on the activity each time the switch goes off, and both
            // button listeners reach it and the switch through this listener.
            activity.setDialog(activity,new MqDialog(activity, new MissionSettingConfirmListener(this), new MissionSettingCancelListener(this)));
            activity.getDialog(activity).setTitle("提示");
            activity.getDialog(activity).setMessage("确定关闭提醒！");
            activity.getDialog(activity).setLeftButtonText("取消");
            activity.getDialog(activity).setRightButtonText("确定");
            activity.getDialog(activity).setCanceledOnTouchOutside(false);
            activity.getDialog(activity).show();
        }
    }

}
