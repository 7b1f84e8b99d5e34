/*
 * Groups the MissionTask items that belong to one day number of a mission.
 */
package com.garbera.mq.data.model;

import com.garbera.mq.data.dao.MissionTask;

import java.util.ArrayList;

public class MissionTasks {

	private int day;
	/**
	 * Null until setTasks is called, and the setter keeps the passed list itself.
	 */
	private ArrayList<MissionTask> tasks;

	public int getDay() {
		return day;
	}

	public ArrayList<MissionTask> getTasks() {
		return tasks;
	}

	public void setTasks(ArrayList<MissionTask> tasks) {
		this.tasks = tasks;
	}

	public void setDay(int day) {
		this.day = day;
	}
	
}
