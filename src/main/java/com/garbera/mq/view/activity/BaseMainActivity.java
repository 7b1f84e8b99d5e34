/*
 * The abstract main screen with four tabs. onCreate registers this object with EventBus and one
 * local receiver for nine actions, builds the tab host, runs the update check and badge refreshes,
 * starts mission and pedometer syncs, and stores itself in the static sMainActivity. Badges come
 * from three sources: the static undoneTasks for Discover, the "has_new_dynamic" preference for
 * the community tab, and MessageDB unread counts for Me. Static accessors let external listener
 * and callback classes reach private members. exitMQ clears the static reference and cached
 * preferences, then runs LogoutBroadcastTask after 200 ms. onDestroy undoes both registrations.
 */
package com.garbera.mq.view.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.net.AppOtherNet;
import com.garbera.mq.data.net.DynamicNet;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.PedometerNet;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.event.MainActivityStartFinishEvent;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.event.group.HasNewDynamicEvent;
import com.garbera.mq.event.group.ToGroupEvent;
import com.garbera.mq.manager.UpdateManager;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.manager.sync.ScoreManager;
import com.garbera.mq.mq33000.scratch.ScratchData;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.service.UmengFBPushIntentService;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.fragment.discover.DiscoverFragment;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;
import com.garbera.mq.view.fragment.home.RecordFragment;
import com.garbera.mq.view.fragment.me.MeFragment;
import com.garbera.mq.widget.CustomFragmentTabHost;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqDialogNew;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Iterator;

import de.greenrobot.event.EventBus;

import unnamed.UserStateReceiver;
import unnamed.MissionSyncCallback;
import unnamed.PedometerSyncCallback;
import unnamed.MainTabChangeListener;
import unnamed.FirstRunFinishTask;
import unnamed.PrizePopupCallback;
import unnamed.ScratchTask;
import unnamed.LogoutBroadcastTask;
import unnamed.DialogDismissListener;
import unnamed.ExitMqClickListener;
import unnamed.HasNewDynamicCallback;

/**
 * Subclasses must implement initContentView.
 */
public abstract class BaseMainActivity extends BaseActivityR {

	/**
	 * Assigned only in createTabSpec, when a tab title equals the literal "发现". updateUndoneTasks
	 * and refreshDiscoverBadge use it without a null check, so that tab must be built first.
	 */
	private TextView discoverBadge;
	private TextView communityBadge;
	public MqDialog dialog;
	public static boolean JUMP = false;
	public static BaseMainActivity sMainActivity = null;
    public static String missionCategoryString = "";
    /**
     * Static count of unfinished missions, shared by all instances. It is read when the Discover
     * badge is created and refreshed.
     */
    public static long undoneTasks = 0;
    public static boolean isRequestUpdate = false;
	private MqDialogNew dialogNew;

    public abstract boolean initContentView();

	/**
	 * These static helpers let the listener, task and callback classes, which are built with this
	 * activity, call private methods and read or write private fields.
	 */
	public static void refreshUndoneTasks(BaseMainActivity activity) {
		activity.updateUndoneTasks();
	}

	public static void triggerFirstLogin(BaseMainActivity activity) {
		activity.checkFirstLogin();
	}

	public static BaseActivityR getActivity(BaseMainActivity activity) {
		return activity.mActivity;
	}

	public static MqDialogNew getDialogNew(BaseMainActivity activity) {
		return activity.dialogNew;
	}

	public static TextView getDiscoverBadge(BaseMainActivity activity) {
		return activity.discoverBadge;
	}

	public static CustomFragmentTabHost getTabHost(BaseMainActivity activity) {
		return activity.tabHost;
	}

	public static void setDialogNew(BaseMainActivity activity, MqDialogNew value) {
		activity.dialogNew = value;
	}

	/**
	 * Resetting this to false lets checkFirstLogin run its first-login handling again.
	 */
	public static void setLoginHandled(BaseMainActivity activity, boolean value) {
		activity.loginHandled = value;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_mian_test;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy. The onEventMainThread methods receive
		// HasNewDynamicEvent and UserEvent on the main thread.
		EventBus.getDefault().register(this);
		mTitleBar.hideTitleBar();
		// This is cleared in exitMQ and onDestroy. While it is null, loginToMainActivity starts a new
		// MainActivity, onKeyDown uses default back handling, and onResume skips the login check
		// screen.
		sMainActivity = this;
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_close_four_step"));

		/**
		 * 这里需要给发现tab，社区tab，个人tab分别作一个固定宽度,因为要添加徽章
		 */
		tabWidth = MqApplication.getInstance().getDevice().getDisplayWidth()
				/ 4;

		// One receiver instance handles all nine actions, so the single unregisterReceiver call in
		// onDestroy removes every registration.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_user_logout"));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_user_login"));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_mq_message_update"));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_sync_done"));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_mission_add"));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_mission_giveup"));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_taskstate_change"));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_task_timechange"));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_main_activity"));

		tabHost = (CustomFragmentTabHost) findViewById(R.id.customtabhost);

		tabHost.setup(this, getSupportFragmentManager(),
				R.id.realtabcontent);
		// Removing dividers lets the four tabs, each tabWidth wide, fill the display width.
		tabHost.getTabWidget().setDividerDrawable(null);

		String title = getString(R.string.today_title_str);
		TabHost.TabSpec spec = createTabSpec(title, R.drawable.ic_main_tab_today,
				tabHost);
		// Insertion order fixes the tab indices: 0 Record, 1 HomeGroup, 2 Discover, 3 Me.
		// onKeyDown relies on index 1 and the Discover badge logic relies on index 2.
		tabHost.addTab(spec, RecordFragment.class, null);

		title = getString(R.string.group_title_str);
		spec = createTabSpec(title, R.drawable.ic_main_tab_record, tabHost);
		tabHost.addTab(spec, HomeGroupFragment.class, null);

		title = getString(R.string.dis_title_str);
		spec = createTabSpec(title, R.drawable.ic_main_tab_discover, tabHost);
		tabHost.addTab(spec, DiscoverFragment.class, null);

		title = getString(R.string.me_title_str);
		spec = createTabSpec(title, R.drawable.ic_main_tab_me,
				tabHost);
		tabHost.addTab(spec, MeFragment.class, null);
        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
        LogUtils.logStart("checkIsUpdateApp");
        // Wrapped in logStart and logEnd so its duration is logged.
        checkUpdate();
        LogUtils.logEnd("checkIsUpdateApp");

		// 进行一些初始化操作
		initDisplay();
		// 更新消息数量
		refreshMessage();
		// 处理Tips
		handleTipIntent();
		// 更新未完成任务的数量
        updateUndoneTasks();

		FeedbackAgent fb = new FeedbackAgent(this);
		fb.closeAudioFeedback();
		fb.openFeedbackPush();
		PushAgent.getInstance(this).enable();
		String device_token = UmengRegistrar.getRegistrationId(this);
		System.out.println("device_token——      " + device_token);
		PushAgent.getInstance(this).setPushIntentServiceClass(
                UmengFBPushIntentService.class);
        // Posted only after tabs, badges and push setup are done, so subscribers can rely on the
        // screen being built.
        EventBus.getDefault().post(new MainActivityStartFinishEvent());

        // The "LOGIN_TO_MAINACTIVITY" flag gates first-login handling, and checkFirstLogin clears
        // it once it has acted.
        if (prefManager.get().getBoolean("LOGIN_TO_MAINACTIVITY", false)) {
            checkFirstLogin();
        }
        // FirstRunFinishTask runs 5000 ms after creation.
        new Handler().postDelayed(new FirstRunFinishTask(this), 5000);
        new ScratchData(mActivity).dealScratch(false);

		// The MiPush alias is bound to the user id only when a token exists.
		if (MqHelper.hasToken()) {
			MiPushClient
                    .setAlias(mContext, MqHelper.getUserId(), null);
		}
        MissionNet.getInstance().myMissions(createMissionCallback());
        // Pedometer data is requested starting from the last sync time PedometerManage recorded.
        PedometerNet.getInstance().get(
                PedometerManage.getInstance().getLastSyncTime(),
                createPedometerCallback());
		configureMaxMemory();
	}

    /**
     * Once true, checkFirstLogin does nothing until setLoginHandled resets it.
     */
    private boolean loginHandled = false;
    private void checkFirstLogin() {
        if (!loginHandled && MqHelper.hasToken()) {
            User currentUser = UserDB.getById(MqHelper.getUserId());
            // getFirstLogin is checked for null before the comparison because comparing the
            // Integer with 1 unboxes it.
            if (currentUser != null && currentUser.getFirstLogin() != null && currentUser.getFirstLogin() == 1) {
                UserManager.getInstance().dealVistorData(mActivity, null);
                prefManager.setBoolean("LOGIN_TO_MAINACTIVITY", false);
                // The token is checked again after dealVistorData, and the guard is set only if
                // the token is still present.
                if (MqHelper.hasToken()) {
                    loginHandled = true;
                }
            }
        }
    }

	private void checkUpdate() {
        UpdateManager.getInstance().checkUdate(this, false, true);
	}

	private CustomFragmentTabHost tabHost;
	/**
	 * This tab index is restored in onResume only if it lies within 0 to tabCount minus 1.
	 */
	public int currentTab = 0;

	/**
	 * @param title
	 *            tab的标题
	 * @param res
	 *            tab的图标
	 * @param tabHost
	 * @return
	 */
	private TabHost.TabSpec createTabSpec(String title, int res,
			CustomFragmentTabHost tabHost) {
		// Inflating with the tab widget as parent but without attaching gives the view non-null
		// layout params, so the width can be set on the next line.
		View view = getLayoutInflater().inflate(R.layout.main_tab_item, tabHost.getTabWidget(), false);
		view.getLayoutParams().width = tabWidth;
		// The Me tab's text view is given the id me_id_badge so refreshMessage can find it through
		// findViewById. The other two branches match literal titles, not string resources.
		if (title.equals(getString(R.string.me_title_str))) {
			view.findViewById(R.id.tab_main_text).setId(R.id.me_id_badge);
		} else if (title.equals("发现")) {
			discoverBadge = (TextView) view.findViewById(R.id.tab_main_text);
			ViewGroup.LayoutParams params = discoverBadge
					.getLayoutParams();
			float density = MqApplication.getInstance().getDevice()
					.getDensity();
			// The badge is 12 dp square. For example, density 3.0 gives 36 by 36 px.
			params.width = (int) (12 * density);
			params.height = (int) (12 * density);
			discoverBadge.setLayoutParams(params);
			if (undoneTasks != 0) {
				discoverBadge.setVisibility(View.VISIBLE);
			} else {
				discoverBadge.setVisibility(View.GONE);
			}
		} else if (title.equals("社区")) {
			communityBadge = (TextView) view.findViewById(R.id.tab_main_text);
			ViewGroup.LayoutParams params = communityBadge
					.getLayoutParams();
			float density = MqApplication.getInstance().getDevice()
					.getDensity();
			params.width = (int) (12 * density);
			params.height = (int) (12 * density);
			// The community badge starts hidden, and refreshCommunityBadge decides its visibility
			// in onResume.
			communityBadge.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.tab_main_indicator)).setText(title);
		((ImageView) view.findViewById(R.id.tab_main_img)).setImageResource(res);

		// The title also serves as the tab tag.
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(title);
		tabSpec.setIndicator(view);

		return tabSpec;
	}

	/**
	 * 更新发现tab,社区tab的显示状态
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainActivity");
		MobclickAgent.onResume(this);
		// This bounds check skips restoring an index that no tab has.
		if (currentTab >= 0 && currentTab < tabHost.getTabWidget().getTabCount()) {
            tabHost.setCurrentTab(currentTab);
		}
        refreshDiscoverBadge();
        refreshCommunityBadge();
		// 没有用户也没有游客目标时，跳转到登录检查界面
		if (!MqHelper.hasUser()) {
            MyGoal visitorGoal = GoalDB.getVisitorGoal();
			// The login check screen opens only when there is no user, no visitor goal, and a
			// registered main instance.
			if (visitorGoal == null && sMainActivity != null) {
				Intent intent = new Intent(this, CheckLoginActivity.class);
				startActivity(intent);
			}
		}

		if (MqHelper.hasToken()) {
			if (PrefManager.getInstance().get().getBoolean("FIRST_LOGIN", false)) {
				// The flag is removed before the request, so the turntable check runs at most once
				// per flag set.
				PrefManager.getInstance().remove("FIRST_LOGIN");
                UserNet.getInstance().checkToShowTurntable(new PrizePopupCallback(this));
			}
			PrefManager.getInstance().setBoolean("on_receive", true);
            Intent intent = new Intent(getApplicationContext(), BackgroundService.class);
            // BackgroundService is started with the "command" extra 2 whenever a token exists.
            intent.putExtra("command", 2);
            getApplicationContext().startService(intent);
        }

	}

    /**
     * The badge is shown only when a token exists and "has_new_dynamic" is true. Otherwise it is
     * hidden.
     */
    private void refreshCommunityBadge() {
        if (MqHelper.hasToken()) {
            if (PrefManager.getInstance().get().getBoolean("has_new_dynamic", false)) {
                communityBadge.setVisibility(View.VISIBLE);
            } else {
                communityBadge.setVisibility(View.GONE);
            }
        } else {
            communityBadge.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(HasNewDynamicEvent event) {
        refreshCommunityBadge();
    }


	public void onEventMainThread(UserEvent userEvent) {
        LogUtils.LOGE("ruozhia", "  mainactivity login");
        // Only LOGIN events schedule ScratchTask, 800 ms later. Other event types are ignored.
        if (userEvent.getEventType() == UserEvent.EventType.LOGIN) {
            new Handler().postDelayed(new ScratchTask(this), 800);
        }
    }

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
		MobclickAgent.onPause(this);
	}

	public void refreshMessage() {
        // This queries MessageDB a second time only to print the count.
        System.out.println("system/notices:count:"
				+ MessageDB.getTotalUnRead(MqHelper.getUserId()));
        TextView textView;
		// A token and a user are both needed to show the unread count. Otherwise both badges are
		// reset to 0, which hides them.
		if (MqHelper.hasToken() && MqHelper.hasUser()) {
            long count = MessageDB.getTotalUnRead(MqHelper.getUserId());
            textView = (TextView) findViewById(R.id.me_id_badge);
            TextView discoverTv = (TextView) findViewById(R.id.discover_uid_badge);
            // The discover_uid_badge view may not exist in this layout, so it is null-checked.
            // me_id_badge exists once createTabSpec has renamed it.
            if (discoverTv != null) {
                setBadgeCount(discoverTv, count);
            }
            setBadgeCount(textView, count);

		} else {
            textView = (TextView) findViewById(R.id.me_id_badge);
            TextView discoverTv = (TextView) findViewById(R.id.discover_uid_badge);
            if (discoverTv != null) {
                setBadgeCount(discoverTv, 0);
            }
            setBadgeCount(textView, 0);
		}
	}

    private void setBadgeCount(TextView view, long count) {
        if (view != null) {
            // Counts 1 to 98 show the number, 0 or less hides the badge, and 99 or more shows
            // "99+". For example, 5 shows "5" and 99 shows "99+".
            if (count > 0 && count < 99) {
                view.setVisibility(View.VISIBLE);
                view.setText(count + "");
            } else if (count <= 0) {
                view.setVisibility(View.GONE);
                view.setText("");
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText("99+");
            }
        }
    }

    private BroadcastReceiver receiver = new UserStateReceiver(this);

	public void exitMQ() {
		if (this.discoverBadge != null) {
            this.discoverBadge.setVisibility(View.GONE);
		}
        // Clearing this makes a later loginToMainActivity start a new MainActivity and makes back
        // presses use default handling.
        sMainActivity = null;
		MainActivity.isRequestUpdate = false;
        clearLoginCache();
        LogUtils.LOGE("ACTION_MQ_LOGOUT", "main exitMQ sdsds");
		// The logout broadcast task runs 200 ms after the local state is cleared.
		new Handler().postDelayed(new LogoutBroadcastTask(this),200);

	}

    private void clearLoginCache() {
        // Removes the stored topic locations, sets "isreadytoback", and deletes every preference
        // key containing "all_topic_fragment_show_banner".
        TopicMemoryLocationDB.clear();
        PrefManager.getInstance().setBoolean("isreadytoback", true);
        PrefManager.getInstance().remove("dynamic_recommend_user");
        Iterator<String> iterator = PrefManager.getInstance().get().getAll().keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.contains("all_topic_fragment_show_banner")) {
                PrefManager.getInstance().remove(key);
            }
        }
    }

	@Override
	public void onDestroy() {
        LogUtils.LOGE("ACTION_MQ_LOGOUT", "main des");
        // The reference is cleared only if it still points to this instance, so destroying an
        // older instance does not unset a newer one.
        if (sMainActivity == this) {
            sMainActivity = null;
        }
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	public static void loginToMainActivity(Context context) {
		// A new MainActivity is started only when none is registered. The Qiniu upload user name
		// is refreshed either way.
		if (sMainActivity == null) {
			Intent intent = new Intent(context, MainActivity.class);
			context.startActivity(intent);
		}
		// 更新照片上传工具所要求的用户名称
		User user = UserDB.getById(MqHelper.getUserId());
		if (user != null) {
			QiniuUploadTool.setUserName(user.getNickname());
		}

	}

	/**
	 * Each tab's width in pixels is a quarter of the display width, using integer division. For
	 * example, 1080 gives 270.
	 */
	public int tabWidth;

	/**
	 * 更新未完成任务的数量
	 */
	private void updateUndoneTasks() {
		if (MqHelper.hasUser()) {
            // Counts the user's missions with the false flag from UserMissionDB. The result is
            // kept in the static field for later badge refreshes.
            undoneTasks = UserMissionDB.countTask(MqHelper.getUserId(), false);
			// 添加徽章，如果有未完成的任务，在发现tab上添加一个徽章
            if (undoneTasks != 0 && tabHost.getCurrentTab() != 2) {
				discoverBadge.setVisibility(View.VISIBLE);
			} else {
				discoverBadge.setVisibility(View.GONE);
			}
		} else {
			undoneTasks = 0;
			discoverBadge.setVisibility(View.GONE);

		}
		// This broadcast is sent in every case, including when there is no user and the count was
		// reset to 0.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_undonetasknum_changed"));
	}

    /**
     * 刷新发现Tab的徽章
     */
    private void refreshDiscoverBadge() {
        // Uses the same rule as updateUndoneTasks but reuses the stored count instead of querying
        // the database.
        if (undoneTasks != 0 && tabHost.getCurrentTab() != 2) {
            discoverBadge.setVisibility(View.VISIBLE);
        } else {
            discoverBadge.setVisibility(View.GONE);
        }
    }

	private void handleTipIntent() {
		if (getIntent() != null) {
			// Only a non-empty "TipId" extra opens TipsDetailActivity, passing it on as "id".
			if (null != getIntent().getStringExtra("TipId")
                    && !getIntent().getStringExtra("TipId").equals("")) {
				Intent intent = new Intent(this, TipsDetailActivity.class);
                intent.putExtra("id",
                        getIntent().getStringExtra("TipId"));
                startActivity(intent);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super stops the default back handling from finishing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isDestory()) {
			if (this.sMainActivity == null) {
                return super.onKeyDown(keyCode, event);
            }
            // On the group tab while HomeGroupFragment.current_fragment is 2, back posts
            // ToGroupEvent instead of asking to exit.
            if (this.currentTab == 1 && HomeGroupFragment.current_fragment == 2) {
                EventBus.getDefault().post(new ToGroupEvent());
            } else {
                // The exit dialog uses the static main instance as its context. Its click listener
                // is an ExitMqClickListener built with this activity.
                this.dialog = new MqDialog(this.sMainActivity, new DialogDismissListener(this), new ExitMqClickListener(this));
                this.dialog.setTitle("提示");
                this.dialog.setMessage("您确定要退出吗？");
                this.dialog.setLeftButtonText("取消");
                this.dialog.setRightButtonText("确定");
                this.dialog.show();
            }

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void initDisplay() {
        AppOtherNet.getInstance().launch();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		LogUtils.LOGI("MainActivity", "屏幕宽度:" + dm.widthPixels + ",屏幕高度:"
                + dm.heightPixels + ",屏幕密度：" + dm.density + ",屏幕密度DPI:"
                + dm.densityDpi);
		// Runs after the launch call and metric logging, and fetches dynamic status when allowed.
		loadDynamicStatus();
	}

	public void syncTodayScore(){
		// For the "visitor" user id, stored today scores are cleared before the sync.
		if(MqHelper.getUserId().equals("visitor")){
            TodayScoreDB.clear();
        }
        ScoreManager.syncScoreToday();
	}

    private void loadDynamicStatus() {
        MyGoal visitorGoal = GoalDB.getVisitorGoal();
        // Dynamic status is requested for logged-in users and for visitors who have a goal.
        if (MqHelper.hasToken() || visitorGoal != null) {
            DynamicNet.getInstance().getDynamicStatus(new HasNewDynamicCallback(this));
        }
    }

    private CallbackNotToast createMissionCallback() {
        return new MissionSyncCallback(this);
    }

    private CallbackNotToast createPedometerCallback() {
        return new PedometerSyncCallback(this);
    }

	private void configureMaxMemory() {
		long rootMemory = Runtime.getRuntime().maxMemory();
		int memoryClass = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();// 得到当前分配的内存
		// The memory class is in megabytes, so it is converted to bytes here.
		long appMemory = 1024 * 1024 * memoryClass;// 当前机的应用可用内存
		LogUtils.LOGE("BitmapUtil", "memoryClass:" + memoryClass + "m rootMemory:" + rootMemory / 1024 / 1024 + "m");
		// The smaller of the two limits is kept. For example, memoryClass 128 gives 134217728
		// bytes, which is used unless maxMemory is lower.
		if (rootMemory <= appMemory) {
			appMemory = rootMemory;
		}
		MqApplication.getInstance().setAppMaxMomery(appMemory);
	}

}
