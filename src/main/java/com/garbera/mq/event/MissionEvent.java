/*
 * Pairs an action string with a Mission; both come from the single constructor and can be replaced
 * later through the setters.
 */
package com.garbera.mq.event;

import com.garbera.mq.data.dao.Mission;

public class MissionEvent {
    private String action;

    private Mission mission;

    public MissionEvent(String action, Mission mission) {
        this.action = action;
        this.mission = mission;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Mission getMission() {
        return mission;
    }

    public void setMission(Mission mission) {
        this.mission = mission;
    }

}
