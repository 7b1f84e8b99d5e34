/*
 * Keeps one pending system alarm for the user's next mission task. setupNextAlarm cancels the
 * current alarm and asks UserMissionDB for tasks from about now onward. It keeps the earliest
 * tasks that are not skipped and whose status is not 1, then schedules a MissionAlarmReceiver
 * broadcast at that time for the first of them. All state is static, so every caller shares the
 * current task, the pending list and the skip list.
 */
package com.garbera.mq.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.receiver.MissionAlarmReceiver;
import com.garbera.mq.util.PrefManager;

import java.util.ArrayList;
import java.util.Iterator;

public class MqAlarmManager {
	private static Intent alarmIntent = null;
	private static long nextAlarmTime = 0;
	/**
	 * Tasks that share the earliest start time; the list is refilled on every setup, and only its
	 * first entry becomes currentTask.
	 */
	private static ArrayList<MissionTask> pendingTasks = new ArrayList<MissionTask>();
	private static MissionTask currentTask = null;

	/**
	 * Tasks the user skipped. They are left out of scheduling until their start time falls before
	 * the search start, when they are pruned.
	 */
	private static ArrayList<MissionTask> skippedTasks = new ArrayList<MissionTask>();

	public static void setupNextAlarm(Context context) {
		setupNextAlarm(context, false);
	}

	/**
	 * With isCurrentSkip true, the task of the alarm being cancelled is added to the skip list, so
	 * the next search moves past it.
	 */
	public static void setupNextAlarm(Context context, boolean isCurrentSkip) {
		if (!MqHelper.hasUser()) {
			return;
		}
		cancel(context, isCurrentSkip);
		// Reset so that loadAlarmTasks searches from the current time minus one second, not from
		// the previous alarm time.
		nextAlarmTime = 0;

		if (pendingTasks == null) {
			pendingTasks = new ArrayList<MissionTask>();
		} else {
			pendingTasks.clear();
		}
		loadAlarmTasks();
		if (pendingTasks == null || pendingTasks.isEmpty()) {
			return;
		}

		currentTask = pendingTasks.remove(0);

		if (currentTask == null) {
			return;
		}
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		String time = currentTask.getTimeChanged();
		if (time == null || time.isEmpty()) {
			time = currentTask.getTime();
		}

		// Shares the "notify_id" counter with BackgroundService notifications.
		int c = PrefManager.getInstance().get()
				.getInt("notify_id", 0);
		PrefManager.getInstance().setInt("notify_id", c + 1);

		alarmIntent = new Intent(context, MissionAlarmReceiver.class);
		alarmIntent.putExtra("todo", currentTask.getTodo());
		alarmIntent.putExtra("id", currentTask.getId());
		alarmIntent.putExtra("time", time);
		alarmIntent.putExtra("notify_id", c);
		// The request code is always 0, so the action built from the mission id and task tells
		// this alarm's PendingIntent apart; FLAG_UPDATE_CURRENT refreshes its extras.
		alarmIntent.setAction(currentTask.getMissionId()
				+ currentTask.getTask());

		PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarmIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		if (nextAlarmTime > 0) {
			am.set(AlarmManager.RTC_WAKEUP, nextAlarmTime, pi);
		}

	}

	private static void loadAlarmTasks() {
		long startTime = System.currentTimeMillis() - 1000;
		if (nextAlarmTime > 0) {
			startTime = nextAlarmTime;
		}
		if (!MqHelper.hasUser()) {
			return;
		}
		ArrayList<MissionTask> tasks = UserMissionDB
				.getAlarmMissionTasks(startTime);
		if (pendingTasks == null || tasks.size() <= 0) {
			return;
		}

		// Example: start times 10:00, 9:00 and 9:00 leave the two 9:00 tasks in pendingTasks and
		// nextAlarmTime at 9:00. A later, earlier task clears the list, and a task with an equal
		// time is appended.
		for (int i = 0; i < tasks.size(); i++) {
			MissionTask task = tasks.get(i);
			boolean isSkip = false;
			if (skippedTasks != null && !skippedTasks.isEmpty()) {
				Iterator<MissionTask> iterator = skippedTasks.iterator();
				while (iterator.hasNext()) {
					MissionTask skippedTask = iterator.next();
					if (task.equals(skippedTask)) {
						isSkip = true;
					}
					// Pruning happens only while a task is being checked, so the skip list is
					// untouched when the query returns no tasks.
					if (skippedTask.getStartTime() < startTime) {
						iterator.remove();
					}
				}

			}
			if (!isSkip) {
				if (task != null && task.getStatus() != 1) {
					long currentAlarmTime = task.getStartTime();
					if (currentAlarmTime >= startTime) {
						if (pendingTasks.isEmpty()) {
							pendingTasks.add(task);
							nextAlarmTime = currentAlarmTime;
						} else {
							if (currentAlarmTime < nextAlarmTime) {
								pendingTasks.clear();
								pendingTasks.add(task);
								nextAlarmTime = currentAlarmTime;
							} else if (currentAlarmTime == nextAlarmTime) {
								pendingTasks.add(task);
								nextAlarmTime = currentAlarmTime;
							}
						}
					}
				}
			}

		}

	}

	public static void cancel(Context context, boolean isCurrentSkip) {
		cancel(context);
		if (currentTask != null && isCurrentSkip) {
			skippedTasks.add(currentTask);
		}
	}

	/**
	 * FLAG_NO_CREATE looks up the existing PendingIntent for the last alarm intent without
	 * creating one; null means nothing is scheduled.
	 */
	public static void cancel(Context context) {
		if (alarmIntent != null) {
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			PendingIntent pi = PendingIntent.getBroadcast(context, 0,
					alarmIntent, PendingIntent.FLAG_NO_CREATE);
			if (pi != null) {
				am.cancel(pi);
			}
		}
	}
}
