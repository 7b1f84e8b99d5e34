/*
 * Shows the in-progress tab as a refreshable list with a header area. Its rows come from
 * recommendAdapter, which holds recommended missions fetched over the network, while the user's
 * doing missions sit in a separate processAdapter filled from UserMissionDB. Eight local broadcast
 * actions, covering mission add, give-up, task state and time changes, login, logout, sync
 * completion and checked undone tasks, all go to one receiver. EventBus delivers diary-count
 * updates. The handlers edit the in-memory lists in place and notify the matching adapter. Helper
 * classes in another package reach the private state and handlers through the public static
 * accessors.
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
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MissionEvent;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;
import com.garbera.mq.view.adapter.mission.MissionProcessAdapter;
import com.garbera.mq.view.adapter.mission.MissionRecommendAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.ProcessFragmentDataObserver;
import unnamed.ProcessFragmentHandler;
import unnamed.ProcessFragmentLayoutRunnable;
import unnamed.ProcessFragmentReceiver;
import unnamed.RecommendCallBack;

/**
 * Implements OnRefreshListener so that a pull-to-refresh on the list calls onRefresh.
 */
public class ProcessFragment extends ListFragment implements OnRefreshListener {

    /**
     * Backing list of processAdapter. It is changed only in place (clear, add, remove, set), so
     * the adapter keeps seeing the same object.
     */
    private ArrayList<UserMission> userMissions = new ArrayList<UserMission>();
    /**
     * Backing list handed to recommendAdapter in initView. setMissions can point this field at
     * another list.
     */
    private ArrayList<Mission> missions = new ArrayList<Mission>(); // 数据

    private View rootView;
    private View headerView;
    private LinearLayout headerLayout;
    private LinearLayout emptyLayout;
    /**
     * Stored by onCreateView, together with inflater, so that addEmptyHint can inflate its layout
     * later.
     */
    private ViewGroup container;
    private LayoutInflater inflater;

    private MissionProcessAdapter processAdapter;
    private MissionRecommendAdapter recommendAdapter;
    private MqSuperListview listView;

    private FragmentActivity activity;
    private Gson gson = MqApplication.getInstance().gson;

    private CallBack recommendCallback = new RecommendCallBack(this);

    /**
     * Number of rows in processAdapter as last read by updateCountAndPost. It starts at 0.
     */
    public int processCount = 0; 
    public Handler handler = new ProcessFragmentHandler(this);

    /**
     * Posted by updateCountAndPost with a 400 ms delay and removed in onDestroy.
     */
    private Runnable delayedUpdate = new ProcessFragmentLayoutRunnable(this);

    /**
     * One receiver instance serves all eight actions registered in onCreate.
     */
    private BroadcastReceiver missionReceiver = new ProcessFragmentReceiver(this);
    private static final String TAG = LogUtils.makeLogTag(ProcessFragment.class);

	// Accessors used by the listener and callback classes.
	public static View getContentView(ProcessFragment fragment) {
		return fragment.rootView;
	}

    // 供外部回调类访问的方法
    public static LinearLayout setEmptyLayout(ProcessFragment fragment, LinearLayout emptyLayout) {
        // These setters return the value they stored, so a caller can assign and use it in one
        // expression.
        fragment.emptyLayout = emptyLayout;
        return emptyLayout;
    }

    public static ArrayList setMissions(ProcessFragment fragment, ArrayList missions) {
        fragment.missions = missions;
        return missions;
    }

    public static void doUpdateCountAndPost(ProcessFragment fragment) {
        fragment.updateCountAndPost();
    }

    public static void doMissionAdded(ProcessFragment fragment, Intent intent) {
        fragment.onMissionAdded(intent);
    }

    public static Gson getGson(ProcessFragment fragment) {
        return fragment.gson;
    }

    public static void doMissionGiveUp(ProcessFragment fragment, Intent intent) {
        fragment.onMissionGiveUp(intent);
    }

    public static ArrayList getMissions(ProcessFragment fragment) {
        return fragment.missions;
    }

    public static void doUserMissionUpdated(ProcessFragment fragment, Intent intent) {
        fragment.onUserMissionUpdated(intent);
    }

    public static View getHeaderView(ProcessFragment fragment) {
        return fragment.headerView;
    }

    public static void doTaskStateChanged(ProcessFragment fragment, Intent intent) {
        fragment.onTaskStateChanged(intent);
    }

    public static MissionRecommendAdapter getRecommendAdapter(ProcessFragment fragment) {
        return fragment.recommendAdapter;
    }

    public static LinearLayout getHeaderLayout(ProcessFragment fragment) {
        return fragment.headerLayout;
    }

    public static void doAddEmptyHint(ProcessFragment fragment) {
        fragment.addEmptyHint();
    }

    public static FragmentActivity getHostActivity(ProcessFragment fragment) {
        return fragment.activity;
    }

    public static LinearLayout getEmptyLayout(ProcessFragment fragment) {
        return fragment.emptyLayout;
    }

    public static MissionProcessAdapter getProcessAdapter(ProcessFragment fragment) {
        return fragment.processAdapter;
    }

    public static void doLoadRecommendedMissions(ProcessFragment fragment) {
        fragment.loadRecommendedMissions();
    }

    public static void doLoadDoingMissions(ProcessFragment fragment) {
        fragment.loadDoingMissions();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The activity is captured once here and used for the adapters, intents and receiver
        // registration.
        activity = getActivity();
        // Receivers are registered in onCreate rather than onCreateView, so they stay active while
        // the view is torn down and rebuilt, until onDestroy.
        LocalBroadcastManager.getInstance(activity).registerReceiver(missionReceiver,
                new IntentFilter("action_mission_add"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(missionReceiver,
                new IntentFilter("action_mission_giveup"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(missionReceiver,
                new IntentFilter("action_taskstate_change"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(missionReceiver,
                new IntentFilter("action_task_timechange"));

        // 用户登录
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(missionReceiver,
                new IntentFilter("action_user_login"));
        // 服务器同步完成
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(missionReceiver,
                new IntentFilter("action_sync_done"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(missionReceiver,
                new IntentFilter("action_user_logout"));
        
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(missionReceiver,
                new IntentFilter("action_undonetask_checked"));
        // Subscribes onEventMainThread. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = inflater;
        this.container = container;

        // Inflating and the first recommendation request happen only once. Later view recreations
        // reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mission_process_fragment, container, false);
            initView();
            loadRecommendedMissions();
        }
        // Runs on every onCreateView: it sends message 1 when a token exists and 2 otherwise, for
        // the fragment's handler to process.
        if(MqHelper.hasToken())
            handler.sendEmptyMessage(1);
        else
            handler.sendEmptyMessage(2);
        return rootView;
    }

    public void initView() {
        listView = (MqSuperListview) rootView.findViewById(R.id.process_list);

        // The header is inflated without a parent because the list attaches it itself.
        headerView = inflater.inflate(R.layout.mission_process_fragment_header, null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.header_layout);
        // The header is added before any adapter is set, which older ListView versions require.
        listView.getList().addHeaderView(headerView);
        // Both adapters wrap the fields' list objects directly, so edits to those lists show after
        // notifyDataSetChanged.
        processAdapter = new MissionProcessAdapter(activity, 0, userMissions);
        recommendAdapter = new MissionRecommendAdapter(activity, 0, missions);
        // Only the recommendation adapter is attached to the list. processAdapter is not shown
        // here and is watched by a data observer.
        listView.setAdapter(recommendAdapter);
        listView.setRefreshListener(this);
        listView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        processAdapter.registerDataSetObserver(new ProcessFragmentDataObserver(this));

        rootView.findViewById(R.id.process_send_diary).setVisibility(View.GONE);
    }

    private void addEmptyHint() {
        if (isAdded()) {
            // Whatever the header held before is replaced by a single hint view.
            headerLayout.removeAllViews();
            View emptyView = inflater.inflate(R.layout.layout_empty_hint, container, false);
            TextView tv = (TextView) emptyView.findViewById(R.id.hintcontent);

            String content = "还没有添加任何任务\n点击下方推荐任务快速添加";
            int length = content.length();
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(MqApplication.getInstance().getResources()
                    .getColor(R.color.orange));
            // Colours and resizes from index 9 to the end. The length check keeps the span start
            // inside the text, since setSpan rejects a start beyond the end.
            if (length >= 9) {
                style.setSpan(redSpan, 9, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The true flag makes 14 a density-independent size rather than pixels.
                style.setSpan(new AbsoluteSizeSpan(14, true), 9, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(style);
            headerLayout.addView(emptyView);
        }
    }

    @Override
    public void onRefresh() {
        loadRecommendedMissions();
        // Recommendations are fetched on every pull. The local doing list is reloaded only when a
        // user exists.
        if (MqHelper.hasUser()) {
            loadDoingMissions();
        }
    }

    /**
     * 获取推荐任务
     */
    private void loadRecommendedMissions() {
        // The loading indicator shows only while a background sync runs. The network result
        // arrives through recommendCallback.
        if (BackgroundService.onSync) {
            listView.showLoading();
        }
        MissionNet.getInstance().recommendMissions(recommendCallback);
    }

    /**
     * 获取用户正在进行的任务
     */
    private void loadDoingMissions() {
        // The list is cleared and refilled rather than reassigned, because processAdapter holds
        // this same list object.
        userMissions.clear();
        userMissions.addAll(UserMissionDB.getDoingMissions());
        updateCountAndPost();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onListItemClick(final ListView l, final View v, final int position, final long id) {
        // Position 0 is the header, so list position n maps to missions index n-1; for example,
        // position 3 opens missions.get(2). Taps on the header are ignored.
        if (position - 1 >= 0) {
            Intent intent = new Intent(activity, MissionPriviewActivity.class);
            intent.putExtra("mission_Id", missions.get(position - 1).get_id());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_enter_pushup, R.anim.activity_stay);
        }
    }

    private void updateCountAndPost() {
        if (null != processAdapter) {
            processCount = processAdapter.getCount();
        }

        // The runnable is posted rather than run, so it fires 400 ms later on the handler's
        // thread. Each call posts another copy.
        handler.postDelayed(delayedUpdate, 400);
    }

    private void onMissionAdded(Intent intent) {
        String umission_id = intent.getStringExtra("umission_id");
        UserMission umission = UserMissionDB.getUserMission(umission_id);
        // If the id is not found in the database, nothing changes.
        if (umission != null) {
            // New missions go to the top of the doing list.
            userMissions.add(0, umission);
            String missionId = umission.getMission();
            // 推荐列表中 该任务状态置为 进行中
            for (Mission m : missions) {
                if (m != null && m.get_id().equals(missionId)) {
                    m.setProgress(1);
                }
            }
            processAdapter.notifyDataSetChanged();
            recommendAdapter.notifyDataSetChanged();
        }
    }

    private void onMissionGiveUp(Intent intent) {
        String umissionId = intent.getStringExtra("umission_id");
        // The loop stops right after the first match, so removing inside the for-each never
        // advances the iterator again, which would throw ConcurrentModificationException.
        for (UserMission m : userMissions) {
            if (m != null && m.get_id().equals(umissionId)) {
                userMissions.remove(m);
                break;
            }
        }
        processAdapter.notifyDataSetChanged();
        // Recommendations are reloaded after a give-up.
        loadRecommendedMissions();
    }

    private void onTaskStateChanged(Intent intent) {
        // 任务状态改变(打卡中变成已完成，反之，已完成变成打卡中)
        String umissionId = intent.getStringExtra("umission_id");
        // 从数据库进行查找，如果找到，则将它放到正在进行中
        UserMission userMission = UserMissionDB.getUserMission(umissionId);
        if (userMission == null)
            return;
        // Status 0 keeps the mission in the doing list and any other status takes it out. For
        // example, with status 0 an existing entry at index 2 is replaced by the fresh database
        // copy; with status 1 it is removed.
        int status = userMission.getStatus();
        boolean found = false;
        for (int i = 0; i < userMissions.size(); i++) {
            UserMission u = userMissions.get(i);
            if (u != null && u.get_id().equals(umissionId)) {
                found = true;
                if (status != 0)
                    userMissions.remove(u);
                else if (status == 0)
                    userMissions.set(i, userMission);
                break;
            }
        }

        // A mission not yet in the list is appended only when its status is 0.
        if (!found) {
            if (status == 0) // 如果为正在进行中,则添加到里面
                userMissions.add(userMission);
        }
        processAdapter.notifyDataSetChanged();
        // 已完成的推荐任务要去除
        loadRecommendedMissions();

    }

    private void onUserMissionUpdated(Intent intent) {
        String umissionId = intent.getStringExtra("umission_id");
        UserMission userMission = UserMissionDB.getUserMission(umissionId);

        for (int i = 0; i < userMissions.size(); i++) {
            UserMission u = userMissions.get(i);
            if (u != null && u.get_id().equals(umissionId)) {
                // Only entries already in the list are touched. A null database result removes the
                // entry, otherwise the fresh copy replaces it, and ids not in the list are
                // ignored.
                if (userMission == null)
                    userMissions.remove(u);
                else {
                    userMissions.set(i, userMission);
                }
                break;
            }
        }
        processAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    // 推荐任务的日记数目改变
    public void onEventMainThread(MissionEvent event) {
        // EventBus calls onEventMainThread on the UI thread, so the adapter can be notified here
        // directly.
        if (event != null) {
            String action = event.getAction();
            Mission mission = event.getMission();
            if (action == null || mission == null)
                return;

            // Only UPDATE is handled. The diary count is copied to the first recommended mission
            // with the same id, the adapter refreshes, and the method returns.
            if (action.equals(MqEvents.UPDATE)) {
                if (missions != null) {
                    for (Mission item : missions) {
                        // Entries without an id are skipped, so equals is never called on null.
                        if (item.get_id() == null)
                            continue;
                        else {
                            if (item.get_id().equals(mission.get_id())) {
                                item.setDiariescnt(mission.getDiariescnt());
                                recommendAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending runnables are removed first so the delayed update cannot run after teardown.
        // Unregistering the receiver once drops all eight of its filters.
        handler.removeCallbacks(delayedUpdate);
        EventBus.getDefault().unregister(this);

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(missionReceiver);
        super.onDestroy();
    }

}
