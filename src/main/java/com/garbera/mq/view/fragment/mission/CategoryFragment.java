/*
 * Lists the missions of one category in an XListView, with the category id and first and last
 * flags taken from the arguments built by AllFragment.populateTabs. Missions are requested through
 * MissionNet with missionCallBack, and a missing id makes the fragment ask fresher to reload the
 * categories instead. Pull-down and pull-up do not reload data; they move AllFragment.sAllFragment
 * to the previous or next tab, then post a runnable after 100 ms. Local broadcasts reach
 * missionReceiver, and EventBus MissionEvent updates copy diary counts into matching missions.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MissionEvent;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;
import com.garbera.mq.view.adapter.mission.MissionAdapter;
import com.garbera.mq.widget.xlistview.XListView;
import com.garbera.mq.widget.xlistview.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.CategoryCallBack;
import unnamed.CategoryHandler;
import unnamed.CategoryMissionReceiver;
import unnamed.CategoryRefreshStopRunnable;
import unnamed.CategoryRefreshStopTask;

public class CategoryFragment extends ListFragment implements IXListViewListener{
	public static final String MissionCategoryId = "MissionCategoryId";
	public static final String IsFirstTab = "IsFirstTab";
	public static final String IsLastTab = "IsLastTab";
	private View rootView;
	private FragmentActivity hostActivity;
	private Gson gson = MqApplication.getInstance().gson;
	private String categoryId;
	private XListView listView;
	private MissionAdapter adapter;
	private boolean isFirstTab = false;
	private boolean isLastTab = false;
	
	private static final String logTag = LogUtils.makeLogTag(AllFragment.class);
	
	/**
	 * Set by AllFragment in onCreateView and cleared in its onDestroy; static, so all tabs share
	 * it.
	 */
	public static CategoryFresher fresher = null;
	private BroadcastReceiver missionReceiver = new CategoryMissionReceiver(this);

	// Accessors used by the listener and callback classes.
	public static XListView getMissionListView(CategoryFragment fragment) {
		return fragment.listView;
	}

	public static void loadCategoryMissions(CategoryFragment fragment) {
		fragment.loadMissions();
	}

	public static ArrayList<Mission> getMissions(CategoryFragment fragment) {
		return fragment.missions;
	}

	public static Gson getGson(CategoryFragment fragment) {
		return fragment.gson;
	}

	public static MissionAdapter getAdapter(CategoryFragment fragment) {
		return fragment.adapter;
	}

	public static FragmentActivity getHostActivity(CategoryFragment fragment) {
		return fragment.hostActivity;
	}

	public static MissionAdapter setAdapter(CategoryFragment fragment, MissionAdapter value) {
		fragment.adapter = value;
		return value;
	}

	public CategoryFragment(){
		
	}
	
	/**
	 * Shared with the adapter and exposed through getMissions, so the callbacks fill this same
	 * list.
	 */
	private ArrayList<Mission> missions = new ArrayList<Mission>();

	private CallBack missionCallBack = new CategoryCallBack(this);

	public Handler handler = new CategoryHandler(this);
				
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = getActivity();
		Bundle bundle = getArguments();
		if(bundle!=null){
			categoryId = bundle.getString(MissionCategoryId);
			isFirstTab = bundle.getBoolean(IsFirstTab);
			isLastTab = bundle.getBoolean(IsLastTab);
		}
		// One receiver is registered for four actions; the single unregisterReceiver in onDestroy
		// removes all of its registrations.
		LocalBroadcastManager.getInstance(hostActivity).registerReceiver(missionReceiver, new IntentFilter("action_mission_add"));
		LocalBroadcastManager.getInstance(hostActivity).registerReceiver(missionReceiver, new IntentFilter("action_user_login"));
		LocalBroadcastManager.getInstance(hostActivity).registerReceiver(missionReceiver, new IntentFilter("action_user_logout"));
		LocalBroadcastManager.getInstance(hostActivity).registerReceiver(missionReceiver, new IntentFilter("action_taskstate_change"));
		// EventBus delivers MissionEvent to onEventMainThread on the main thread until onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
	}
	
	public void onEventMainThread(MissionEvent event) {
		if (event != null) {
			String action = event.getAction();
			Mission mission = event.getMission();
			if (action != null && mission != null) {
				// Only UPDATE events are handled; the first mission with the same id gets the new
				// diary count, then the loop stops.
				if (action.equals(MqEvents.UPDATE)) {
					if (missions != null) {
						for (Mission m : missions) {
							if (m.get_id() != null
									&& m.get_id().equals(mission.get_id())) {
								m.setDiariescnt(mission.getDiariescnt());
								adapter.notifyDataSetChanged();
								break;
							}
						}
					}
				}
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null){
			rootView = inflater.inflate(R.layout.mission_category_layout, container, false);
			adapter = new MissionAdapter(hostActivity, 0, missions);
			listView = (XListView) rootView.findViewById(android.R.id.list);
			listView.setPullLoadEnable(true);//设置能上拉加载更多
			listView.setXListViewListener(this);//设置接口
			listView.setAdapter(adapter);
			
			// The first tab has no header and the last no footer, so no pull moves past the ends
			// of the tab list.
			if(isFirstTab){
				listView.setIsAddHeadView(false);
			}
			if(isLastTab){
				listView.setIsAddFootView(false);
			}
		}
		
		// Runs on every onCreateView, even with a cached view, so showing a tab again reloads its
		// missions.
		loadMissions();
		
		return rootView;
	}

	private void loadMissions() {
		if(categoryId!=null){
			MissionNet.getInstance().getmissionbycategory(categoryId, missionCallBack);
		}
		else{
			// The placeholder tab has no id; asking for categories lets AllFragment rebuild the
			// tabs with real ones.
			if(fresher!=null){
				fresher.getCategories();
			}
			if (adapter==null) {
				adapter = new MissionAdapter(hostActivity, 0, missions);
			}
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
		if(isFirstTab){
			// Other tabs have a header at position 0; the first tab has none, so its positions are
			// shifted to match. E.g. tapping the first row gives 0 on the first tab and 1
			// elsewhere, and both read missions.get(0).
			position += 1;
		}
		// Skips the header (position 0) and any footer past the last mission.
		if(position > 0 && position-1 < missions.size()){
			Intent intent = new Intent(getActivity(), MissionPriviewActivity.class);
			intent.putExtra("mission_Id", missions.get(position-1).get_id());
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(missionReceiver);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		//下拉时切换到上一个分类
		if(AllFragment.sAllFragment != null){
			AllFragment.sAllFragment.toPrevTab();
		}
		// The runnable is posted even without an AllFragment, so the pull state is always ended
		// after 100 ms.
		handler.postDelayed(new CategoryRefreshStopRunnable(this), 100);
	}

	@Override
	public void onLoadMore() {
		//上拉时切换到下一个分类
		if(AllFragment.sAllFragment != null && AllFragment.sAllFragment.isAdded()){
			AllFragment.sAllFragment.toNextTab();
		}
		handler.postDelayed(new CategoryRefreshStopTask(this), 100);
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

	/**
	 * Implemented for AllFragment so a tab without a category can trigger reloading of the
	 * categories.
	 */
	public interface CategoryFresher{
			void getCategories();
		}
}
