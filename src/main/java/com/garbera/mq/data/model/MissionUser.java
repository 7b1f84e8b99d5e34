/*
 * Extends UserMission with a progress list of MissionTasks, one entry per day, held by reference
 * through its getter and setter.
 */
package com.garbera.mq.data.model;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.UserMission;

import java.util.ArrayList;

public class MissionUser extends UserMission {
	/**
	 * Null until setProgress is called, so readers must handle a missing list.
	 */
	private ArrayList<MissionTasks> progress;

	public ArrayList<MissionTasks> getProgress() {
		return progress;
	}

	public void setProgress(ArrayList<MissionTasks> progress) {
		this.progress = progress;
	}

	private void writeUserMissionToDataBase(MissionUser[] actions) {
		if (null != actions && actions.length > 0) {
			MqHelper.getUserId();
			for (int i = 0; i < actions.length; i++) {
				MissionUser action = actions[i];
				if (null == action) {
					// mission无数据,跳过
					continue;
				}
				action.get_id();
				action.getProgress();
			}
		}
	}
}
