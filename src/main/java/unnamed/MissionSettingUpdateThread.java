/*
 * Saves the settings activity's current user mission to UserMissionDB on a separate thread. It
 * reads the mission when run, so it saves whatever alarm status was set before start.
 */
package unnamed;

import com.garbera.mq.data.datasource.UserMissionDB;

class MissionSettingUpdateThread extends Thread {
    final MissionSettingSwitchListener switchListener;

    MissionSettingUpdateThread(MissionSettingSwitchListener missionSettingSwitchListener) {
        this.switchListener=missionSettingSwitchListener;
    }

    @Override
    public void run() {
        UserMissionDB.updateUserMission(switchListener.activity.getUserMission(switchListener.activity));
    }

}
