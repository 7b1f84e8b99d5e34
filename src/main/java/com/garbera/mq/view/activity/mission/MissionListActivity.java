/*
 * Lists the tasks of one user mission loaded from the local store, switching between the current
 * mission day's tasks and every task released up to now. refreshUi drives the work: it computes
 * the zero-based day index from the mission start date, sorts the task list, and runs
 * filterUpToToday, which also marks due unchecked tasks as checked and broadcasts that. It then
 * runs filterByDay and copies one of the two lists into displayedTasks, the list the adapter
 * holds. The listener classes read and flip the mode and lists through the static accessors.
 * Returning results reload the mission and rebuild the lists.
 */
package com.garbera.mq.view.activity.mission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.mission.MissionListAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import unnamed.MissionListBackListener;
import unnamed.MissionListItemClickListener;
import unnamed.MissionListRefreshHandler;
import unnamed.MissionListSettingClickListener;
import unnamed.MissionListToggleListener;
import unnamed.MissionTaskStartTimeComparator;

public class MissionListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private MqSuperListview listView;
	private MissionListAdapter adapter;
	private TextView toggleView;
	private TextView titleView;

	/**
	 * true means displayedTasks shows only dayTasks, which is why its accessor is named
	 * isShowDayTasks. onCreate turns it off for a mission with non-zero status, and refreshUi
	 * forces it off during the first three mission days.
	 */
	private boolean showAll = true;
	/**
	 * The adapter holds this exact list instance, so it is cleared and refilled in place, never
	 * replaced.
	 */
	private ArrayList<MissionTask> displayedTasks = new ArrayList<MissionTask>();
	private ArrayList<MissionTask> dayTasks = new ArrayList<MissionTask>();
	private ArrayList<MissionTask> upToNowTasks = new ArrayList<MissionTask>();

	/**
	 * Zero-based days since the mission's start date; keeps its previous value when today is
	 * before the start date.
	 */
	private int dayIndex = 0;
	private UserMission userMission;
	private Comparator taskComparator = new MissionTaskStartTimeComparator(this);

	Handler refreshHandler = new MissionListRefreshHandler(this);
	
	private boolean isFinish;

	// Accessors used by the listener and callback classes.
	public static ArrayList<MissionTask> getTaskList(MissionListActivity activity) {
		return activity.displayedTasks;
	}

	public static boolean isShowDayTasks(MissionListActivity activity) {
		return activity.showAll;
	}

	public static boolean setShowDayTasks(MissionListActivity activity, boolean value) {
		activity.showAll = value;
		return value;
	}

	public static ArrayList<MissionTask> getDayTaskList(MissionListActivity activity) {
		return activity.dayTasks;
	}

	public static ArrayList<MissionTask> getAllTaskList(MissionListActivity activity) {
		return activity.upToNowTasks;
	}

	public static TextView getToggleTextView(MissionListActivity activity) {
		return activity.toggleView;
	}

	public static int getDay(MissionListActivity activity) {
		return activity.dayIndex;
	}

	public static UserMission getUserMission(MissionListActivity activity) {
		return activity.userMission;
	}

	public static MissionListAdapter getAdapter(MissionListActivity activity) {
		return activity.adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_list);

		Intent i = getIntent();
		String umissionId = i.getStringExtra("umission_id");
		isFinish = i.getBooleanExtra("isfinish", false);
		userMission = UserMissionDB.getUserMission(umissionId);
		toggleView = (TextView) findViewById(R.id.task_toggle);
		titleView = (TextView) this.findViewById(R.id.comm_title_content);

		if (userMission != null && userMission.getTitle() != null
				&& !userMission.getTitle().isEmpty()) {
			titleView.setText(userMission.getTitle());
		}
		if (userMission != null && userMission.getStatus() != 0)
			showAll = false;

		if (showAll)
			toggleView.setText("查看任务全部");
		else
			toggleView.setText("查看当天任务");

		listView = (MqSuperListview) findViewById(R.id.task_list);
		listView.setRefreshListener(this);
		listView.setRefreshingColor(
				android.R.color.holo_orange_light, android.R.color.holo_blue_light,
				android.R.color.holo_green_light, android.R.color.holo_red_light);
		adapter = new MissionListAdapter(this, 0, displayedTasks, isFinish);		
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new MissionListItemClickListener(this));

		findViewById(R.id.comm_title_back).setOnClickListener(
				new MissionListBackListener(this));

		ImageView settingView = (ImageView) findViewById(R.id.task_setting);
		settingView.setOnClickListener(new MissionListSettingClickListener(this));
		toggleView.setOnClickListener(new MissionListToggleListener(this));

		refreshUi();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// For request 1, RESULT_OK posts message 1 to refreshHandler and also goes on to the
		// reload in the switch below; result code 4 closes the list.
		if (requestCode == 1) {
			switch (resultCode) {
			case RESULT_OK:
				refreshHandler.sendEmptyMessage(1);
				break;
			case 4:
				finish();
				break;
			default:
				break;
			}
		}

		switch (requestCode) {
		case 1:
		case 2:
			switch (resultCode) {
			case RESULT_OK:
				if (userMission != null) {
					// Reloads the mission from the store by id so task changes made by the
					// returning screen are picked up before the lists are rebuilt.
					userMission = UserMissionDB.getUserMission(userMission
							.get_id());
					refreshUi();
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh only redraws the current displayedTasks; it neither reloads the mission
		// nor reruns the filters.
		adapter.notifyDataSetChanged();
	}

	private void filterByDay(int index) {
		dayTasks.clear();
		if (upToNowTasks != null) {
			for (MissionTask m : upToNowTasks) {
				// Task days are one-based while the index is zero-based: index 0 selects tasks
				// with day 1, and index 4 selects those with day 5.
				if (m != null && m.getDay() == index + 1)
					dayTasks.add(m);
			}
		}
	}

	private void filterUpToToday(ArrayList<MissionTask> tasks) {
		upToNowTasks.clear();

		int taskCheckCount = 0;

		long currTime = System.currentTimeMillis();
		// The cut-off is one day past TimeUtils.getEndTime(). While dayIndex is below 3 it is
		// widened by a second day, so early in a mission tasks starting up to two days past that
		// point are still listed.
		long endTime = TimeUtils.getEndTime() + 24 * 3600 * 1000;

		if (dayIndex < 3) {
			endTime += 24 * 3600 * 1000;
		}

		if (tasks != null) {
			for (MissionTask mt : tasks) {
				if (mt != null) {
					if (mt.getStartTime() != null
							&& mt.getStartTime() > endTime) {
						// refreshUi sorts the latest task first, so later tasks are skipped, not
						// stopped at. Tasks with no start time are always kept.
						continue;
					} else {
						// A task is newly due when it is unchecked, has status 0 and its start
						// time has passed. It is marked checked and saved at once, so it is
						// counted only once across refreshes.
						if (mt.getIsChecked() != null && !mt.getIsChecked()
								&& mt.getStatus() != null
								&& mt.getStatus() == 0
								&& mt.getStartTime() != null
								&& mt.getStartTime() <= currTime) {
							mt.setIsChecked(true);
							UserMissionDB.updateMissionTask(mt);
							taskCheckCount++;
						}
						upToNowTasks.add(mt);
					}
				}
			}
		}

		// One broadcast per refresh however many tasks were marked; userMission is non-null here
		// because refreshUi calls this only inside its null check.
		if (taskCheckCount > 0) {
			Intent intent = new Intent();
			intent.putExtra("umission_id", userMission.get_id());
			LocalBroadcastManager.getInstance(this).sendBroadcast(
					intent.setAction("action_undonetask_checked"));
		}
	}

	private void refreshUi() {
		if (userMission != null) {
			long startTime = TimeUtils.getyyyyMMdd(
					userMission.getStarted_at()).getTime();
			
			long endTime = TimeUtils.getyyyyMMdd(new Date()).getTime();
			
			// Example: if the two values are 3 * 86400000 ms apart, the division gives dayIndex 3.
			if (endTime >= startTime)
				dayIndex = (int) ((endTime - startTime) / (24 * 3600 * 1000));
			
			ArrayList<MissionTask> tasks = (ArrayList<MissionTask>) userMission
					.getTasks();

			// Sorts the mission's own task list in place; the order carries over into upToNowTasks
			// and dayTasks.
			Collections.sort(tasks, taskComparator);

			filterUpToToday(tasks);

			filterByDay(dayIndex);

			displayedTasks.clear();

			// During days 0 to 2 the toggle is disabled and blanked, and every released task is
			// shown whatever mode was chosen before.
			if (dayIndex < 3) {
				showAll = false;
				toggleView.setClickable(false);
				toggleView.setText("");
			}
			// From day 3 on, the toggle is re-enabled here after the early-day lock.
			if (showAll) {
				displayedTasks.addAll(dayTasks);
				toggleView.setClickable(true);
				toggleView.setText("查看任务全部");
			} else {
				displayedTasks.addAll(upToNowTasks);
			}
		}

		// Runs even when userMission is null, leaving displayedTasks as it was.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

}
