/*
 * Lists the user's done missions, read from UserMissionDB.getDoneMissions, in an MqSuperListview
 * with swipe-to-refresh. loadMissions refills userMissions in place and sends message 3 to the
 * handler, and the adapter shares that same list. DoneFragmentReceiver routes local broadcasts
 * into removeMission, applyStatusChange and replaceMission, each keyed by the "umission_id" extra
 * and ending with notifyDataSetChanged. Without a user the list is cleared instead of loaded.
 */
package com.garbera.mq.view.fragment.mission;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.mission.MissionListActivity;
import com.garbera.mq.view.adapter.mission.MissionDoneAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.DoneFragmentHandler;
import unnamed.DoneFragmentReceiver;

public class DoneFragment extends ListFragment implements
		SwipeRefreshLayout.OnRefreshListener {
	private View rootView;
	private FragmentActivity hostActivity;
	private ArrayList<UserMission> userMissions = new ArrayList<UserMission>();
	private MissionDoneAdapter adapter;
	private MqSuperListview listView;

	private static final String logTag = LogUtils.makeLogTag(DoneFragment.class);
	
	private BroadcastReceiver missionReceiver = new DoneFragmentReceiver(this);
	public Handler handler = new DoneFragmentHandler(this);

	// Accessors used by the listener and callback classes.
	public static void loadDoneMissions(DoneFragment fragment) {
		fragment.loadMissions();
	}

	public static ArrayList<UserMission> getDoneMissions(DoneFragment fragment) {
		return fragment.userMissions;
	}

	public static MissionDoneAdapter getDoneAdapter(DoneFragment fragment) {
		return fragment.adapter;
	}

	public static MqSuperListview getLoadingView(DoneFragment fragment) {
		return fragment.listView;
	}

	public static void onMissionDeleted(DoneFragment fragment, Intent intent) {
		fragment.removeMission(intent);
	}

	public static void onTaskStateChanged(DoneFragment fragment, Intent intent) {
		fragment.applyStatusChange(intent);
	}

	public static void onUndoneTaskChecked(DoneFragment fragment, Intent intent) {
		fragment.replaceMission(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = getActivity();

		// One receiver handles all six actions and is unregistered once in onDestroy.
		LocalBroadcastManager.getInstance(hostActivity)
				.registerReceiver(missionReceiver,
						new IntentFilter("action_mission_del"));
		LocalBroadcastManager.getInstance(hostActivity)
				.registerReceiver(missionReceiver,
						new IntentFilter("action_taskstate_change"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				missionReceiver, new IntentFilter("action_user_login"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				missionReceiver, new IntentFilter("action_sync_done"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				missionReceiver, new IntentFilter("action_user_logout"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				missionReceiver, new IntentFilter("action_undonetask_checked"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.done_misson_layout, container,
					false);
			adapter = new MissionDoneAdapter(hostActivity,
					0, userMissions);
			listView = (MqSuperListview) rootView
					.findViewById(R.id.pull_refresh_list);
			listView.setRefreshListener(this);
			listView.setRefreshingColor(android.R.color.holo_orange_light,
					android.R.color.holo_blue_light,
					android.R.color.holo_green_light,
					android.R.color.holo_red_light);
		}

		// The cached view is reused, so the adapter is set on each onCreateView and the data
		// reloaded or cleared.
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		
		if(MqHelper.hasUser()){
			loadMissions();
		}
		else{
			userMissions.clear();
			adapter.notifyDataSetChanged();
		}

		return rootView;
	}

	private void loadMissions() {
		// Cleared and refilled rather than replaced, so the adapter keeps pointing at this list.
		userMissions.clear();
		userMissions.addAll(UserMissionDB.getDoneMissions());
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onRefresh() {
		// Refresh also needs a token, while onCreateView checks only for a user.
		if (MqHelper.hasToken() && MqHelper.hasUser()) {
			loadMissions();
		} else {
			userMissions.clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(hostActivity, MissionListActivity.class);
		// No header offset is applied, so position indexes userMissions directly.
		intent.putExtra("umission_id", userMissions.get(position).get_id());
		intent.putExtra("isfinish", true);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	private void removeMission(Intent intent) {
		String uMissionId = intent.getStringExtra("umission_id");
		for (UserMission userMission : userMissions) {
			if (userMission != null && userMission.get_id().equals(uMissionId)) {
				// Breaking right after the removal stops the for-each iterator before it can throw
				// ConcurrentModificationException; only the first match is removed.
				userMissions.remove(userMission);
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void replaceMission(Intent intent) {
		String uMissionId = intent.getStringExtra("umission_id");
		// The mission is reread from the database; if it is gone there, the list entry is removed,
		// otherwise replaced at the same index. An id not in the list adds nothing.
		UserMission reloadedMission = UserMissionDB.getUserMission(uMissionId);
		for (int i = 0; i < userMissions.size(); i++) {
			UserMission userMission = userMissions.get(i);
			if (userMission != null && userMission.get_id().equals(uMissionId)) {
				if(reloadedMission == null){
					userMissions.remove(userMission);
				}
				else{
					userMissions.set(i, reloadedMission);
				}				
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void applyStatusChange(Intent intent) {
		// Set once a list entry matches uMissionId, so status 1 either replaces that entry or
		// appends the mission.
		boolean isPerfect = false;
		String uMissionId = intent.getStringExtra("umission_id");
		UserMission newObj = UserMissionDB.getUserMission(uMissionId);
		if(newObj!=null){
			int newStatus = newObj.getStatus();
			for (int i = 0; i < userMissions.size(); i++) {
				UserMission userMission = userMissions.get(i);
				if (userMission != null && userMission.get_id().equals(uMissionId)) {
					// Status 0 removes, status 1 replaces; any other status leaves the entry as it
					// is.
					if(newStatus == 0){
						userMissions.remove(userMission);
					}
					else if(newStatus == 1){
						userMissions.set(i, newObj);
					}
					isPerfect = true;
					break;
				}
			}
			//列表中没有且状态为1时加入列表
			if(!isPerfect && newStatus==1){
				// Appended at the end, not sorted into place.
				userMissions.add(newObj);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				missionReceiver);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

}
