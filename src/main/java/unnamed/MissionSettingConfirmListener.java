/*
 * Backs out of turning the reminder off: it puts the switch back on and closes the dialog, leaving
 * the alarm status unchanged.
 */
package unnamed;

import android.view.View;

class MissionSettingConfirmListener implements View.OnClickListener {
    final MissionSettingSwitchListener switchListener;

    MissionSettingConfirmListener(MissionSettingSwitchListener missionSettingSwitchListener) {
        this.switchListener=missionSettingSwitchListener;
    }

    @Override
    public void onClick(View v) {
        // Detaching the listener before setChecked(true) keeps the switch from running the turn-on
        // path again (toast, save and alarm setup); the listener is reattached right after.
        switchListener.switchButton.setOnCheckedChangeListener(null);
        switchListener.switchButton.setChecked(true);
        switchListener.switchButton.setOnCheckedChangeListener(switchListener);
        switchListener.activity.getDialog(switchListener.activity).dismiss();
    }

}
