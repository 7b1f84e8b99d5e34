/*
 * Accepts turning the reminder off: it sets the user mission's alarm status to 0, starts a
 * MissionUpdateThread built from this listener, cancels the alarm through MqAlarmManager and
 * closes the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.service.MqAlarmManager;

class MissionSettingCancelListener implements View.OnClickListener {
    final MissionSettingSwitchListener switchListener;

    MissionSettingCancelListener(MissionSettingSwitchListener missionSettingSwitchListener) {
        this.switchListener=missionSettingSwitchListener;
    }

    @Override
    public void onClick(View v) {
        switchListener.activity.getUserMission(switchListener.activity).setAlarmStatus(0);
        new MissionUpdateThread(this).start();
        MqAlarmManager.cancel(switchListener.activity);

        switchListener.activity.getDialog(switchListener.activity).dismiss();
    }

}
