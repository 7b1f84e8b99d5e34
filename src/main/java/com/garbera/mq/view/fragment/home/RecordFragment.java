/*
 * Shows today's calorie dashboard: food intake and calories burned against daily goals, today's
 * pedometer steps, and a banner for the state of data sync. Buttons open the screens for logging
 * meals, sports, weight and body lines, or for posting a dynamic. Calorie totals and goals arrive
 * as UpdateTodayCalory events on EventBus and are drawn by refreshCalorySummary. Goals also come
 * from GoalDB through loadGoals, and pedometer changes arrive through PedometerChangeNotifier.
 * Registrations made in onCreate, onCreateView and registerListeners are undone in onDestroy. The
 * number views are assigned only through the static setters, so every use of them checks for null
 * first.
 */
package com.garbera.mq.view.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.model.SendDynamicInparam;
import com.garbera.mq.event.SyncChangeNotifier;
import com.garbera.mq.event.SyncEvent;
import com.garbera.mq.event.UpdateTodayCalory;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.service.UserCaloricChangeInstance;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.activity.me.MyWeightActivity;
import com.garbera.mq.view.activity.pemometer.Notifier;
import com.garbera.mq.view.activity.pemometer.NotifierParam;
import com.garbera.mq.view.activity.pemometer.PedometerChangeNotifier;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.garbera.mq.view.activity.sport.SportResearchActivity;
import com.garbera.mq.view.activity.weidu.WeiduActivity;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.view.base.TitleBar;
import com.garbera.mq.widget.NoSrollViewPager;
import com.garbera.mq.widget.NumberTextView;
import com.garbera.mq.widget.RiseNumberTextView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.HidePanelSyncRunnable;
import unnamed.MyLinesSaveCallback;
import unnamed.MyRecordClickListener;
import unnamed.StatsPageChangeListener;
import unnamed.RecordPagerAdapter;
import unnamed.ShowPanelRunnable;
import unnamed.StatsPagerAdapter;
import unnamed.UserChangeReceiver;

public class RecordFragment extends BaseFragment implements View.OnClickListener,
		Notifier.IEventListener {

	/**
	 * Main stats pager; an UpdateTodayCalory change type of 1 selects page 0 and a change type of
	 * 2 selects page 1.
	 */
	private ViewPager pager;
	private NoSrollViewPager stepsPager, subPagerOne, subPagerTwo;
	private TitleBar titleBar;
	private TextView breakfastButton, lunchButton, dinnerButton, snackButton,
			addSportButton, addLinesButton, addWeightButton, addDynamicButton;
	/**
	 * bindViews and initPagers never assign these views; they stay null until the static setters
	 * below assign them.
	 */
	private NumberTextView intakeGoalView, consumeGoalView,
			remainingIntakeView, remainingCalorieView, pedometerStepsView,pedometerStepsView2;
	private RelativeLayout syncBanner;
	private View pedometerPanel;
	private TextView syncText;
	/**
	 * Daily intake goal, taken from GoalDB in loadGoals or from a non-negative event value; stays
	 * 0 until one of those sets it.
	 */
	private int intakeGoalValue;
	private int consumeGoalValue;
	/**
	 * Calories burned by recorded sports, set only from UpdateTodayCalory events; pedometer
	 * calories are kept apart in stepsCalory.
	 */
	private int consumedCalory;
	private int intakeCalory;
	private boolean pedometerEnabled;
	/**
	 * Today's step calories from PedometerManage; added to consumedCalory and truncated to int
	 * wherever the burned total is shown.
	 */
	private double stepsCalory;
	private RiseNumberTextView intakeView;
	private RiseNumberTextView consumeView;
	/**
	 * Today's body-line record, loaded in openLinesActivity; setLines lets holders of the fragment
	 * replace it.
	 */
	private MyLines lines;

	/**
	 * Static accessors and setters give other classes that hold a RecordFragment reference access
	 * to its private fields and refresh methods.
	 */
	public static int getConsumeGoalValue(RecordFragment fragment) {
		return fragment.consumeGoalValue;
	}

	public static RiseNumberTextView getConsumeView(RecordFragment fragment) {
		return fragment.consumeView;
	}

	public static int getConsumedCalory(RecordFragment fragment) {
		return fragment.consumedCalory;
	}

	public static int getIntakeCalory(RecordFragment fragment) {
		return fragment.intakeCalory;
	}

	public static int getIntakeGoalValue(RecordFragment fragment) {
		return fragment.intakeGoalValue;
	}

	public static RiseNumberTextView getIntakeView(RecordFragment fragment) {
		return fragment.intakeView;
	}

	public static MyLines getLines2(RecordFragment fragment) {
		return fragment.lines;
	}

	public static ViewPager getPager(RecordFragment fragment) {
		return fragment.pager;
	}

	public static double getStepsCalory(RecordFragment fragment) {
		return fragment.stepsCalory;
	}

	public static NoSrollViewPager getStepsPager(RecordFragment fragment) {
		return fragment.stepsPager;
	}

	public static NoSrollViewPager getSubPagerOne(RecordFragment fragment) {
		return fragment.subPagerOne;
	}

	public static NoSrollViewPager getSubPagerTwo(RecordFragment fragment) {
		return fragment.subPagerTwo;
	}

	public static RelativeLayout getSyncBanner(RecordFragment fragment) {
		return fragment.syncBanner;
	}

	public static TitleBar getTitleBar(RecordFragment fragment) {
		return fragment.titleBar;
	}

	/**
	 * Returns the assigned value so the call can be used inside an expression.
	 */
	public static MyLines setLines(RecordFragment fragment, MyLines value) {
		fragment.lines = value;
		return value;
	}

	public static void refreshCalorySummary(RecordFragment fragment) {
		fragment.refreshCalorySummary();
	}

	/**
	 * Same effect as refreshCalorySummary(fragment); both call the same private method.
	 */
	public static void refreshCalory(RecordFragment fragment) {
		fragment.refreshCalorySummary();
	}

	public static void refreshPedometer(RecordFragment fragment) {
		fragment.refreshPedometerState();
	}

	public static void showSyncFailure(RecordFragment fragment, int failureCount) {
		fragment.showSyncFailureBanner(failureCount);
	}

	public static void showToast(RecordFragment fragment, int resId) {
		fragment.toast(resId);
	}

	public static void animateNumber(RecordFragment fragment, RiseNumberTextView view, int value) {
		fragment.setAnimatedNumber(view, value);
	}

	public static RiseNumberTextView setConsumeView(RecordFragment fragment, RiseNumberTextView view) {
		fragment.consumeView = view;
		return view;
	}

	public static RiseNumberTextView setIntakeView(RecordFragment fragment, RiseNumberTextView view) {
		fragment.intakeView = view;
		return view;
	}

	public static NumberTextView setConsumeGoalView(RecordFragment fragment, NumberTextView view) {
		fragment.consumeGoalView = view;
		return view;
	}

	public static NumberTextView setRemainingCalorieView(RecordFragment fragment, NumberTextView view) {
		fragment.remainingCalorieView = view;
		return view;
	}

	public static NumberTextView setPedometerStepsView(RecordFragment fragment, NumberTextView view) {
		fragment.pedometerStepsView = view;
		return view;
	}

	public static NumberTextView setIntakeGoalView(RecordFragment fragment, NumberTextView view) {
		fragment.intakeGoalView = view;
		return view;
	}

	public static NumberTextView setRemainingIntakeView(RecordFragment fragment, NumberTextView view) {
		fragment.remainingIntakeView = view;
		return view;
	}

	public static NumberTextView setPedometerStepsView2(RecordFragment fragment, NumberTextView view) {
		fragment.pedometerStepsView2 = view;
		return view;
	}

	/**
	 * The receiver is registered in onCreate and unregistered in onDestroy, so it lives as long as
	 * the fragment does, not its view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 广播接收用户登出 登入
		IntentFilter intent = new IntentFilter();
		// Only local broadcasts with these two actions reach userStateReceiver.
		intent.addAction("action_user_logout");
		intent.addAction("action_user_login");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				userStateReceiver, intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Subscribes the onEventMainThread methods below; onDestroy unregisters them.
		EventBus.getDefault().register(this);
		View view = inflater.inflate(R.layout.fragment_main_dashboard,
				container, false);
		titleBar = new TitleBar(getActivity(), view);
		titleBar.hideLeftBtn();
		titleBar.setTitle("运动");
		titleBar.setRightText("我的记录");
		// bindViews must run before registerListeners, which sets click listeners on the buttons
		// and syncBanner found here.
		bindViews(view);
		initPagers(view);
		registerListeners();
		return view;
	}

	/**
	 * Both notifiers deliver to onEventOccured, but that method acts only on events from
	 * PedometerChangeNotifier.
	 */
	private void registerListeners() {
		SyncChangeNotifier.getNotifier().addListener(this);
		PedometerChangeNotifier.getNotifier().addListener(this);
		breakfastButton.setOnClickListener(this);
		lunchButton.setOnClickListener(this);
		dinnerButton.setOnClickListener(this);
		snackButton.setOnClickListener(this);
		addSportButton.setOnClickListener(this);
		addLinesButton.setOnClickListener(this);
		addWeightButton.setOnClickListener(this);
		addDynamicButton.setOnClickListener(this);
		syncBanner.setOnClickListener(this);
		titleBar.setRightBtnClickListener(new MyRecordClickListener(this));
	}

	private void bindViews(View view) {
		breakfastButton = (TextView) view.findViewById(R.id.breakfast);
		lunchButton = (TextView) view.findViewById(R.id.lunch);
		dinnerButton = (TextView) view.findViewById(R.id.dinner);
		snackButton = (TextView) view.findViewById(R.id.snack);
		addSportButton = (TextView) view.findViewById(R.id.addsport);
		addLinesButton = (TextView) view.findViewById(R.id.addlines);
		addWeightButton = (TextView) view.findViewById(R.id.addweight);
		addDynamicButton = (TextView) view.findViewById(R.id.add_dynamic);
		syncBanner = (RelativeLayout) view.findViewById(R.id.syncbar);
		syncText = (TextView) view.findViewById(R.id.sync_text);
	}

	/**
	 * 初始化视图
	 * 
	 * @param view
	 */
	private void initPagers(View view) {
		pedometerPanel = view.findViewById(R.id.pedometer_panel);
		pager = (ViewPager) view.findViewById(R.id.cal_pager);
		subPagerOne = (NoSrollViewPager) view.findViewById(R.id.recommend_pager1);
		subPagerTwo = (NoSrollViewPager) view.findViewById(R.id.recommend_pager2);
		stepsPager = (NoSrollViewPager) view.findViewById(R.id.step_pager);
		// Every adapter is given this fragment; the number passed to RecordPagerAdapter (1, 2 or
		// 3) tells apart the two recommendation pagers and the steps pager.
		pager.setAdapter(new StatsPagerAdapter(this));
		subPagerOne.setAdapter(new RecordPagerAdapter(this,1));
		subPagerTwo.setAdapter(new RecordPagerAdapter(this,2));
		stepsPager.setAdapter(new RecordPagerAdapter(this,3));
		pager.addOnPageChangeListener(new StatsPageChangeListener(this));
		// Must follow the findViewById calls above, because refreshPedometerState changes the
		// visibility of pedometerPanel and stepsPager.
		refreshPedometerState();
		loadGoals();
	}

	/**
	 * Reads the pedometer switch, shows or hides the panel and steps pager, and writes today's
	 * step count into whichever step views are already set.
	 */
	private void refreshPedometerState() {
		pedometerEnabled = PedometerManage.getInstance().getPedometerState();

		if (pedometerEnabled) {
			pedometerPanel.setVisibility(View.VISIBLE);
			stepsPager.setVisibility(View.VISIBLE);
			int currentSteps = PedometerManage.getInstance().getStepsByDate(
					new Date());
			if (pedometerStepsView != null) {
				pedometerStepsView.setText(currentSteps + "");
			}
			if (pedometerStepsView2 != null) {
				pedometerStepsView2.setText(currentSteps + "");
			}
		} else {
			pedometerPanel.setVisibility(View.GONE);
			stepsPager.setVisibility(View.GONE);
		}
		// Runs whether the switch is on or off, so stepsCalory is refreshed in both cases.
		stepsCalory = PedometerManage.getInstance().getStepsColory(new Date());
	}

	/**
	 * 加载用户目标
	 */
	private void loadGoals() {
		final String FORMAT = "yyyy-MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// Asks for a recount of calories for the current time, then reads the visitor's or the
		// logged-in user's goal.
		LogUtils.logAppendToFile("countcalorylog", "reInitCalory");
		UserCaloricChangeInstance.getInstance().reCountCalory(
				new Date().getTime(), 3);
		MyGoal goal = GoalDB.getVisitorOrLoginGoal();
		// With no goal found, the goal values from earlier loads or events stay as they were.
		if (goal != null) {
			consumeGoalValue = goal.getConsumePerDay();
			intakeGoalValue = goal.getIntakePerDay();
		}
	}

	/**
	 * 显示失败同步banner
	 * 
	 * @param failureCount
	 */
	private void showSyncFailureBanner(int failureCount) {
		// A count of zero or less hides the banner; a count of 3, for example, shows
		// "有3条记录没有同步到服务器".
		if (failureCount <= 0) {
			syncBanner.setVisibility(View.GONE);
		} else {
			syncBanner.setVisibility(View.VISIBLE);
			syncText.setText("有" + failureCount + "条记录没有同步到服务器");
			// A delay of 0 still posts the runnable to the calling thread's looper, so it runs
			// after the current message is done.
			new Handler().postDelayed(new ShowPanelRunnable(this), 0);
		}
	}

	/**
	 * 刷新热量相关数据
	 */
	private void refreshCalorySummary() {
		// Burned total example: consumedCalory 200 and stepsCalory 120.7 show (int)320.7 = 320.
		if (intakeView != null) {
			LogUtils.logAppendToFile("countcalorylog", "settext takein:"
					+ intakeCalory);
			setAnimatedNumber(intakeView, intakeCalory);
		}
		if (consumeView != null) {
			LogUtils.logAppendToFile("countcalorylog", "settext consume:"
					+ (consumedCalory + stepsCalory));
			setAnimatedNumber(consumeView, (int) (consumedCalory + stepsCalory));
		}

		if (remainingIntakeView != null) {
			// Clamped at 0: a goal of 1800 with intake 1500 shows 300, and with intake 2000 shows
			// 0.
			int remainingIntake = intakeGoalValue - intakeCalory;
			remainingIntakeView.setText(
					(remainingIntake <= 0 ? 0 : remainingIntake) + "", "千卡");
		}
		if (remainingCalorieView != null) {
			// Steps are truncated before the subtraction: goal 500, consumed 200 and steps 120.7
			// give 500 - 200 - 120 = 180.
			int remainingCal = consumeGoalValue - consumedCalory
					- (int) stepsCalory;
			remainingCalorieView
					.setText(
							(remainingCal > 0 ? remainingCal : 0) + "", "千卡");
		}

		if (consumeGoalView != null) {
			consumeGoalView.setText(consumeGoalValue + "", "千卡");
		}

		if (intakeGoalView != null) {
			intakeGoalView.setText(intakeGoalValue + "", "千卡");
		}
	}

	/**
	 * 打开测围记录
	 */
	private void openLinesActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), WeiduActivity.class);
		// The date key is today in the device's default time zone, in the form yyyyMMdd.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String datekey = format.format(new Date());
		lines = RecordManager.getInstance().getLines(datekey);
		// The line extras are sent only when a record exists for today; otherwise WeiduActivity
		// starts without them.
		if (lines != null) {
			intent.putExtra("chestLine", lines.getChestLine());
			intent.putExtra("waistLine", lines.getWaistLine());
			intent.putExtra("hipLine", lines.getHipLine());
			intent.putExtra("armLine", lines.getArmLine());
			intent.putExtra("thighLine", lines.getThighLine());
			intent.putExtra("shankLine", lines.getShankLine());
		}
		startActivity(intent);
		// Set on a static field of WeiduActivity; it carries datekey so that a save is matched to
		// the day that was opened.
		WeiduActivity.onSaveCallback = new MyLinesSaveCallback(this,datekey);
	}

	/**
	 * 用RiseNumberTextView代替TextView，用户刷新数字时，产生动画。setText 注意改成 withNumber
	 */
	private synchronized void setAnimatedNumber(RiseNumberTextView view,
			int value) {
		// The start value of the animation is the number currently shown; empty text, or text with
		// a dot such as an earlier "123...", starts from 0.
		int temp = 0;
		if (!StringUtil.isNullOrEmpty(view.getText().toString())
				&& !view.getText().toString().contains(".")) {
			temp = Integer.parseInt(view.getText().toString());
		}
		String textString = value + "";
		// 如果数值过大，textView放不下，则不显示动画效果
		if (textString.length() > 4) {
			view.setText(textString.substring(0, 3) + "...");
		} else if (value > 0 && value > temp) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
				view.withNumber(value, temp).start();
			} else {
				view.setText(textString);
			}
		} else {
			// Covers zero, negative values and values not larger than the one shown, all set
			// without animation.
			view.setText(value + "");
		}

	}

	/**
	 * Created with the fragment, so it already exists when onCreate registers it.
	 */
	BroadcastReceiver userStateReceiver = new UserChangeReceiver(this);

	@Override
	public void onClick(View clickview) {
		// Each button first logs its analytics event and then opens its screen; the meal buttons
		// pass 0 to 3 for breakfast, lunch, dinner and snack.
		switch (clickview.getId()) {
		case R.id.syncbar:
			// Tapping the sync banner posts HidePanelSyncRunnable to run after the current click
			// has been handled.
			new Handler().postDelayed(new HidePanelSyncRunnable(this), 0);
			break;
		case R.id.breakfast:
			MobclickAgent.onEvent(getActivity(),
					"com_mq_record_addbreakfast");

			FoodReSearchActivity.enterActivity(getActivity(), 0, null, true);
			break;
		case R.id.lunch:
			MobclickAgent.onEvent(getActivity(), "com_mq_record_addlunch");
			FoodReSearchActivity.enterActivity(getActivity(), 1, null, true);
			break;
		case R.id.dinner:
			MobclickAgent.onEvent(getActivity(), "com_mq_record_adddinner");

			FoodReSearchActivity.enterActivity(getActivity(), 2, null, true);
			break;
		case R.id.snack:
			MobclickAgent.onEvent(getActivity(), "com_mq_record_addsnack");

			FoodReSearchActivity.enterActivity(getActivity(), 3, null, true);
		
			break;
		case R.id.addsport:
			MobclickAgent.onEvent(getActivity(), "com_mq_record_addsport");

			SportResearchActivity.enterActivity(getActivity(), null, true);
			break;
		case R.id.addweight:
			MobclickAgent.onEvent(getActivity(), "com_mq_record_addweight");
			startActivity(new Intent(getActivity(), MyWeightActivity.class));
			break;
		case R.id.addlines:
			MobclickAgent.onEvent(getActivity(), "com_mq_record_addlines");
			openLinesActivity();
			break;
		case R.id.add_dynamic:
			MobclickAgent.onEvent(getActivity(), "com_mq_record_senddynamic");
			
			SendDynamicInparam param = new SendDynamicInparam(getActivity());
			// setDynamic is called on the parameters before they are handed to
			// SendDynamicActivity.
			param.setDynamic();
			SendDynamicActivity.enterActivity(param);
			break;
		}
	}

	@Override
	public void onEventOccured(Notifier sender, Object param) {
		// Events from SyncChangeNotifier do nothing here; the param is cast to NotifierParam only
		// for pedometer events.
		if (sender instanceof PedometerChangeNotifier) {
			boolean isSwitchChange = ((NotifierParam)param).mIsSwitchChange;
			pedometerEnabled = PedometerManage.getInstance()
					.getPedometerState();
			
			if (isSwitchChange) {
				if (pedometerEnabled) {
					pedometerPanel.setVisibility(View.VISIBLE);
					stepsPager.setVisibility(View.VISIBLE);
				} else {
					pedometerPanel.setVisibility(View.GONE);
					stepsPager.setVisibility(View.GONE);
				}
			}
			// Sets the visibility again whether or not the switch changed, and refreshes
			// stepsCalory before the burned values below use it.
			refreshPedometerState();
			// Only the burned total and the remaining burn depend on steps, so only these two
			// views are redrawn.
			if (consumeView != null) {
				setAnimatedNumber(consumeView,
						(int) (consumedCalory + stepsCalory));
			}
			if (remainingCalorieView != null) {
				int remainingCal = consumeGoalValue - consumedCalory
						- (int) stepsCalory;
				remainingCalorieView
						.setText(
								(remainingCal > 0 ? remainingCal : 0) + "", "千卡");
			}
		}
	}

	/**
	 * STATE_DOING shows the banner, STATE_DONE slides it up and reloads goals, and STATE_FAILURE
	 * shows the count of records not synced.
	 */
	public void onEventMainThread(SyncEvent event) {
		if (event.getSync_state() == SyncEvent.STATE_DOING) {
			syncBanner.setVisibility(View.VISIBLE);
			syncText.setText("正在同步数据");
		}
		if (event.getSync_state() == SyncEvent.STATE_DONE) {
			YoYo.with(Techniques.SlideOutUp).duration(1500).delay(0)
					.playOn(syncBanner);
			// The delay matches the 1500 ms slide, so the banner becomes GONE after the animation
			// has finished.
			syncBanner.postDelayed(new Runnable() {
				@Override
				public void run() {
					syncBanner.setVisibility(View.GONE);
				}
			}, 1500);
			LogUtils.logAppendToFile("countcalorylog", "SyncEventFail");
			loadGoals();
		}
		if (event.getSync_state() == SyncEvent.STATE_FAILURE) {
			showSyncFailureBanner(SyncManager.getSyncFailureCount());
		}
	}

	public void onEventMainThread(UpdateTodayCalory event) {
		LogUtils.logAppendToFile("countcalorylog", "onEventMainThread");
		LogUtils.logAppendToFile("countcalorylog", "event.getTakein:"
				+ event.getTakein());
		LogUtils.logAppendToFile("countcalorylog", "event.getTakeout:"
				+ event.getTakeout());
		LogUtils.logAppendToFile("countcalorylog", "event.getConsumePerDay:"
				+ event.getConsumePerDay());
		LogUtils.logAppendToFile("countcalorylog", "event.getIntakePerday:"
				+ event.getIntakePerday());
		LogUtils.logAppendToFile("countcalorylog", "event.getChangeType:"
				+ event.getChangeType());

		// A negative value in the event means "no change": for example, takein -1 leaves
		// intakeCalory as it was.
		if (event.getTakein() >= 0) {
			intakeCalory = event.getTakein();
		}
		if (event.getTakeout() >= 0) {
			consumedCalory = event.getTakeout();
		}
		if (event.getConsumePerDay() >= 0) {
			consumeGoalValue = event.getConsumePerDay();
		}
		if (event.getIntakePerday() >= 0) {
			intakeGoalValue = event.getIntakePerday();
		}

		// Redraws after all four fields are updated, so the remaining values use the new totals
		// and the new goals together.
		refreshCalorySummary();

		// 根据变更类型切换到对应的页面
		if (pager != null && event.getChangeType() == 1) {
			pager.setCurrentItem(0);
		} else if (pager != null && event.getChangeType() == 2) {
			pager.setCurrentItem(1);
		}
	}
	
	/**
	 * Undoes the broadcast, EventBus and notifier registrations, so none of them keep calling a
	 * destroyed fragment.
	 */
	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				userStateReceiver);
		EventBus.getDefault().unregister(this);
		SyncChangeNotifier.getNotifier().removeListener(this);
		PedometerChangeNotifier.getNotifier().removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only when the fragment is shown again: goals and pedometer data load first, so the
		// summary uses the new goals and stepsCalory.
		if (!hidden) {
			loadGoals();
			refreshPedometerState();
			refreshCalorySummary();
		}
	}
}
