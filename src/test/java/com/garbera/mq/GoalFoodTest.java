package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbera.mq.common.Config;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.event.RefreshPedometerEvent;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.manager.sync.CustomFoodSyncManager;
import com.garbera.mq.util.ImportDB;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;
import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;
import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.garbera.mq.view.activity.food.FoodCustomActivity;
import com.garbera.mq.view.activity.food.FoodHistoryActivity;
import com.garbera.mq.view.activity.food.FoodListActivity;
import com.garbera.mq.view.activity.food.FoodPickerActivity;
import com.garbera.mq.view.activity.food.MyFoodActivity;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;
import com.garbera.mq.view.activity.goal.BodyEvaluationActivity;
import com.garbera.mq.view.activity.goal.BodyInfoActivity;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;
import com.garbera.mq.view.activity.goal.DailyIntensityActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;
import com.garbera.mq.view.activity.goal.TargetReachedActivity;
import com.garbera.mq.view.activity.goal.TargetSettingActivity;
import com.garbera.mq.view.activity.goal.WeekTargetActivity;
import com.garbera.mq.view.activity.me.MyWeightActivity;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.garbera.mq.widget.SearchBar;
import com.garbera.mq.widget.dialog.BottomWheelMultiDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import de.greenrobot.event.EventBus;

import antistatic.spinnerwheel.AbstractWheel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Goal, today and food jobs: the plan wizard, body data, target reached, the dashboard, meals and foods. */
@RunWith(RobolectricTestRunner.class)
public class GoalFoodTest extends AppTest {

	/** Each test starts as a visitor: the app's preferences outlive a test here, so the last login is logged out. */
	@Before
	public void asVisitor() {
		UserManager.getInstance().logoutUserInfo(RuntimeEnvironment.getApplication());
	}

	/** The app's database outlives a test here too: the goals, weights and meals made here go, as in the app's own wipe. */
	@After
	public void wipe() {
		if (MainActivity.sMainActivity != null) { // and the app's exit is what forgets the main screen
			MainActivity.sMainActivity.exitMQ();
		}
		LaunchTest.noVisitorGoal();
		WeightDB.deleteAll();
		PendingFoodDB.deleteAll();
		FoodHistoryDB.clear();
		CustomFoodDB.clear();
	}

	/** Walks the wizard from its first step: body data, activity, target weight, pace, plan. */
	static MyGoal planGoal(SexAgeSettingActivity body, float target) throws Exception {
		body.findViewById(R.id.bg_male_icon).performClick();
		body.findViewById(R.id.tv_birth_value).performClick();
		BottomWheelMultiDialog wheels = (BottomWheelMultiDialog) ShadowDialog.getLatestDialog();
		shownWheel(wheels, R.id.year).setCurrentItem(1985 - 1920); // born in 1985
		wheels.findViewById(R.id.btn_right).performClick();
		shownWheel(wheels, R.id.first_wheel).setCurrentItem(165 - 50); // 165 cm tall
		wheels.findViewById(R.id.btn_right).performClick();
		assertEquals(60 - 30, shownWheel(wheels, R.id.first_wheel).getCurrentItem()); // weighing 60 kg, as the wheel starts
		wheels.findViewById(R.id.btn_right).performClick();
		assertEquals("165.0CM", ((TextView) body.findViewById(R.id.tv_local_value)).getText().toString());
		body.findViewById(R.id.tv_next).performClick();
		DailyIntensityActivity intensity = next(body, DailyIntensityActivity.class);
		intensity.findViewById(R.id.intensity_layout2).performClick();
		intensity.findViewById(R.id.tv_next).performClick();
		TargetSettingActivity targetStep = next(intensity, TargetSettingActivity.class);
		((AbstractWheel) targetStep.findViewById(R.id.wheel_goal_int)).setCurrentItem((int) target - 30);
		((AbstractWheel) targetStep.findViewById(R.id.wheel_goal_decimal)).setCurrentItem(Math.round((target - (int) target) * 10));
		targetStep.findViewById(R.id.tv_next).performClick();
		WeekTargetActivity week = next(targetStep, WeekTargetActivity.class);
		week.findViewById(R.id.week_target_layout1).performClick();
		week.findViewById(R.id.tv_next).performClick();
		BodyEvaluationActivity plan = next(week, BodyEvaluationActivity.class);
		MyGoal shown = BodyEvaluationActivity.getGoal(plan);
		assertEquals("每周减轻0.2kg，约" + shown.getDays() + "天达成", ((TextView) week.findViewById(R.id.tv_week_target_days1)).getText().toString());
		assertEquals(shown.getIntakePerDay() + "", ((TextView) plan.findViewById(R.id.calorie_intake_text)).getText().toString());
		plan.findViewById(R.id.plan).performClick();
		assertTrue(plan.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
		return shown;
	}

	/** The wheel with that id on the page that the wheels dialog shows. */
	static AbstractWheel shownWheel(BottomWheelMultiDialog wheels, int id) {
		shadowOf(android.os.Looper.getMainLooper()).idle(); // the dialog lays out its pages
		View panel = BottomWheelMultiDialog.getPanelViews(wheels).get(BottomWheelMultiDialog.getViewPager(wheels).getCurrentItem());
		assertTrue(panel.isShown());
		return (AbstractWheel) panel.findViewById(id);
	}

	/** A visitor with no goal yet plans one from the start screen's "experience first". */
	static MyGoal visitorGoal(float target) throws Exception {
		CheckLoginActivity start = Robolectric.buildActivity(CheckLoginActivity.class).setup().get();
		start.findViewById(R.id.item_qqlogon).performClick();
		return planGoal(next(start, SexAgeSettingActivity.class), target);
	}

	/** A visitor's "experience first" walks the wizard, picking on the wheels shown, and the plan is saved as the visitor's goal: 2.4 kg at 0.2 kg a week take 84 days, as by hand. */
	@Test
	public void visitorPlansAGoal() throws Exception {
		visitorGoal(57.6f);
		MyGoal saved = GoalDB.getVisitorGoal();
		assertEquals("57.6Kg", saved.getGoalWeight());
		assertEquals("60.0Kg", saved.getStartWeight());
		assertEquals("165.0CM", saved.getHeight());
		assertEquals("1985-06-15", saved.getBirthday());
		assertEquals(Integer.valueOf(1), saved.getDegree());
		assertEquals(Integer.valueOf(84), saved.getDays());
		int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1985; // male, medium activity: 1.5 times the basal rate
		assertEquals(Integer.valueOf((int) Math.round((600 + 165 * 6.25 - age * 5 + 5) * 1.5 - 2400 * 7.7 / 84)), saved.getIntakePerDay());
	}

	/** With a token the plan also goes to the user and to synchronous/goal, which gives it the server's id. */
	@Test
	public void loggedInGoalIsPostedToTheServer() throws Exception {
		PeopleTest.login(AccountTest.newAccount("secret1"));
		Activity home = Robolectric.buildActivity(CheckLoginActivity.class).setup().get();
		SexAgeSettingActivity.enterActivity(home, true);
		planGoal(next(home, SexAgeSettingActivity.class), 58);
		waitFor(() -> GoalDB.getUserGoal().getAsynStatus() == 2);
		assertEquals(24, GoalDB.getUserGoal().get_id().length());
		assertEquals("60.0Kg", MqHelper.getCurrentUser().getWeight());
	}

	/** Body data shows the plan; a new target picked on its wheel is saved after confirming and re-planned. */
	@Test
	public void editBodyData() throws Exception {
		visitorGoal(55);
		BodyInfoActivity info = Robolectric.buildActivity(BodyInfoActivity.class).setup().get();
		assertFalse(info.findViewById(R.id.body_info_save_button).isEnabled());
		info.findViewById(R.id.body_info_goalWeight).performClick();
		Dialog wheels = ShadowDialog.getLatestDialog();
		assertFalse("the other wheel dialog's pair shows", wheels.findViewById(R.id.btn_right).isShown());
		assertTrue("no point between kilograms and tenths", DailyLogSteps.text(wheels.findViewById(R.id.wheel_panel), ".").isShown());
		((AbstractWheel) wheels.findViewById(R.id.switchWheelPanel_id_wheel_one)).setCurrentItem(50 - 30);
		wheels.findViewById(R.id.tv_dialog_right).performClick();
		info.findViewById(R.id.body_info_save_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertEquals("50.0Kg", GoalDB.getVisitorGoal().getGoalWeight());
		assertEquals(Integer.valueOf(350), GoalDB.getVisitorGoal().getDays());
		next(info, BodyEvaluationActivity.class);
		// a goal stored without height and sex still opens the target wheel (with the ideal weight at 160 cm) and the sex wheel
		MyGoal bare = GoalDB.getVisitorGoal();
		bare.setHeight("");
		bare.setSex(null);
		GoalDB.setMyGoal(bare);
		BodyInfoActivity again = Robolectric.buildActivity(BodyInfoActivity.class).setup().get();
		again.findViewById(R.id.body_info_goalWeight).performClick();
		assertNotNull(DailyLogSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "目标体重"));
		again.findViewById(R.id.body_info_sex).performClick();
		assertNotNull(DailyLogSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "性别"));
	}

	/** A logged weight at the target opens TargetReachedActivity, finishes the goal at the server, and a new goal follows. */
	@Test
	public void reachTheTargetAndSetANewGoal() throws Exception {
		PeopleTest.login(AccountTest.newAccount("secret1"));
		Activity home = Robolectric.buildActivity(CheckLoginActivity.class).setup().get();
		SexAgeSettingActivity.enterActivity(home, true);
		planGoal(next(home, SexAgeSettingActivity.class), 58);
		MyWeightActivity weight = Robolectric.buildActivity(MyWeightActivity.class).setup().get();
		MyWeightActivity.showWheelDialog(weight, MyWeightActivity.getDateFormat(weight).format(new Date()), 60f, false);
		Dialog wheels = ShadowDialog.getLatestDialog();
		((AbstractWheel) wheels.findViewById(R.id.first_wheel)).setCurrentItem(57 - 30);
		wheels.findViewById(R.id.btn_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		TargetReachedActivity reached = next(weight, TargetReachedActivity.class);
		waitFor(() -> get("bodyinfos/goal").contains("\"status\":1") && GoalDB.getUserGoal().get_id() != null);
		String finished = GoalDB.getUserGoal().get_id();
		reached.findViewById(R.id.right_btn).performClick();
		TargetSettingActivity target = next(reached, TargetSettingActivity.class);
		((AbstractWheel) target.findViewById(R.id.wheel_goal_int)).setCurrentItem(52 - 30);
		target.findViewById(R.id.tv_next).performClick();
		WeekTargetActivity week = next(target, WeekTargetActivity.class);
		week.findViewById(R.id.tv_next).performClick();
		next(week, BodyEvaluationActivity.class).findViewById(R.id.plan).performClick();
		MyGoal fresh = GoalDB.getUserGoal();
		assertEquals("57.0Kg", fresh.getStartWeight());
		assertEquals("52.0Kg", fresh.getGoalWeight());
		assertEquals(Integer.valueOf(0), fresh.getStatus());
		waitFor(() -> get("bodyinfos/goal").contains("\"goalWeight\":\"52.0Kg\""));
		// the new goal stands beside the finished one, here and at the server
		assertEquals(2, GoalDB.getUserGoal(MqHelper.getUserId()).size());
		assertFalse(get("bodyinfos/goal").contains(finished));
	}

	/** Types an amount on the app's number keyboard and confirms it. */
	static void typeAmount(MQNumberKeyboard keyboard, String amount) {
		GridView keys = (GridView) keyboard.findViewById(R.id.food_keyboard);
		for (char c : amount.toCharArray()) {
			View key = keys.getAdapter().getView(c == '0' ? 10 : c - '1', null, keys);
			((View) key.findViewById(R.id.key_text).getParent()).performClick();
		}
		keyboard.findViewById(R.id.number_show_confirm).performClick();
	}

	/** Searches on a food search screen's bar and waits for the list to fill. */
	static void search(Activity screen, int bar, final ListView list, String word) throws Exception {
		SearchBar searchBar = (SearchBar) screen.findViewById(bar);
		search(searchBar, word);
		waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
	}

	/** Today's breakfast button finds a food at the stand-in, takes 150 g, and the saved meal is recounted on the dashboard. */
	@Test
	public void logAMeal() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.breakfast).performClick();
		FoodReSearchActivity find = next(main, FoodReSearchActivity.class);
		ListView results = (ListView) find.findViewById(R.id.food_frgmt_list_res);
		search(find, R.id.food_title_bar, results, "米饭");
		View row = results.getAdapter().getView(results.getHeaderViewsCount(), null, results);
		row.findViewById(R.id.btnDelete).performClick();
		typeAmount((MQNumberKeyboard) find.findViewById(R.id.num_keyboard_edit), "150");
		AddFoodActivity meal = next(find, AddFoodActivity.class);
		meal.findViewById(R.id.confirm_button).performClick();
		List<PendingFood> saved = RecordManager.getInstance().getFoods(0, new SimpleDateFormat("yyyyMMdd").format(new Date()));
		assertEquals("米饭", saved.get(saved.size() - 1).getName());
		assertEquals(Integer.valueOf(174), saved.get(saved.size() - 1).getTakeInCalory());
	}

	/** The number a Today page shows under a label, e.g. "还可摄入". */
	static String summary(View root, String label) {
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			View labelView = group.findViewById(R.id.tv_label);
			if (labelView != null && label.equals(((TextView) labelView).getText().toString()) && labelView.getParent() == group) {
				return ((TextView) group.findViewById(R.id.tv_summary)).getText().toString();
			}
			for (int i = 0; i < group.getChildCount(); i++) {
				String found = summary(group.getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The Today tab shows the plan's intake and what is left of it after today's meals; the visitor stays a visitor. */
	@Test
	public void todayDashboard() throws Exception {
		MyGoal goal = visitorGoal(55);
		PendingFood dinner = new PendingFood();
		dinner.setName("鸡胸肉");
		dinner.setTakeInCalory(300);
		RecordManager.getInstance().updateFoodsDB(new ArrayList<PendingFood>(Arrays.asList(dinner)), new Date(), 2);
		int eaten = 0;
		for (PendingFood f : RecordManager.getInstance().getFoods(new SimpleDateFormat("yyyyMMdd").format(new Date()))) {
			eaten += f.getTakeInCalory();
		}
		final List<String> answered = new ArrayList<String>();
		MqApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> answered.add(request.getUrl()));
		PedometerManage.getInstance().setPedometerState(true);
		PedometerTest.walk();
		final int steps = PedometerManage.getInstance().getStepsByDate(new Date());
		final Refreshed refreshed = new Refreshed();
		EventBus.getDefault().register(refreshed);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // (the plan's own screens)
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View today = main.findViewById(R.id.recommend_pager2).getRootView();
		assertEquals(goal.getIntakePerDay() + "千卡", summary(today, "饮食计划"));
		assertEquals(Math.max(0, goal.getIntakePerDay() - eaten) + "千卡", summary(today, "还可摄入"));
		assertEquals(goal.getConsumePerDay() + "千卡", summary(today, "运动目标"));
		// the start-up's calls for my missions and steps answer a visitor with nothing, not with a logout
		waitFor(() -> answered.toString().contains("/userMissions") && answered.toString().contains("/pedometer"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).peekNextStartedActivity());
		// and the steps the visitor walked stay the visitor's once the (empty) server list is merged
		waitFor(() -> refreshed.seen);
		assertTrue(steps >= 10);
		assertEquals(steps, PedometerManage.getInstance().getStepsByDate(new Date()));
	}

	/** Sees the pedometer's refresh, posted once the server's steps are merged. */
	public static class Refreshed {
		volatile boolean seen;

		public void onEvent(RefreshPedometerEvent event) {
			seen = true;
		}
	}

	/** The food lookup shows the hot list, finds a food by name, and its detail lists nutrition and units. */
	@Test
	public void lookUpAFood() throws Exception {
		FoodSearchActivity find = Robolectric.buildActivity(FoodSearchActivity.class).setup().get();
		final ListView results = ((MqSuperListview) find.findViewById(R.id.activity_food_search_recyclerView)).getList();
		waitFor(() -> FoodSearchActivity.getResultFoods(find).size() > 1); // the hot list
		SearchBar bar = (SearchBar) find.findViewById(R.id.activity_food_search_searchBar);
		bar.getEditText().requestFocus();
		search(bar, "苹果");
		waitFor(() -> FoodSearchActivity.getResultFoods(find).size() == 1);
		View row = results.getAdapter().getView(1, null, results); // the row under the list's header
		assertEquals("苹果", ((TextView) row.findViewById(R.id.nutrition_item_name)).getText().toString());
		results.performItemClick(null, 1, 0);
		FoodDetailActivity detail = next(find, FoodDetailActivity.class);
		assertEquals("苹果", ((TextView) detail.findViewById(R.id.activity_food_detail_nameText)).getText().toString());
		final ListView nutrition = (ListView) detail.findViewById(R.id.activity_food_detail_groupList);
		waitFor(() -> nutrition.getAdapter().getCount() == 4);
		View protein = nutrition.getAdapter().getView(1, null, nutrition);
		assertEquals("蛋白质(克)", ((TextView) protein.findViewById(R.id.nutrition_nutrient)).getText().toString());
		assertEquals("0.2", ((TextView) protein.findViewById(R.id.nutrition_value)).getText().toString());
		assertEquals(Arrays.asList("个", "克"), unitNames(FoodDetailActivity.getUnits(detail)));
	}

	static List<String> unitNames(List<?> units) {
		List<String> names = new ArrayList<String>();
		for (Object u : units) {
			names.add(((Unit) u).getName());
		}
		return names;
	}

	/** A food created from the meal search (418 kJ per piece, kept as 100 kcal) is listed under my foods and posted by the sync. */
	@Test
	public void createACustomFood() throws Exception {
		PeopleTest.login(AccountTest.newAccount("secret1"));
		Intent meal = new Intent(RuntimeEnvironment.getApplication(), FoodReSearchActivity.class).putExtra("isAdd", true);
		FoodReSearchActivity find = Robolectric.buildActivity(FoodReSearchActivity.class, meal).setup().get();
		find.findViewById(R.id.food_main_btn_create).performClick();
		CreateNewFoodActivity create = next(find, CreateNewFoodActivity.class);
		assertEquals("创建食物", ((TextView) create.findViewById(R.id.select_food_header)).getText().toString());
		// the calorie unit (unit_toast) stands right under the calorie field
		ViewGroup form = (ViewGroup) create.findViewById(R.id.calory_edit).getParent();
		assertEquals(form.indexOfChild(create.findViewById(R.id.calory_edit)) + 1, form.indexOfChild(create.findViewById(R.id.unit_toast)));
		String name = "燕麦饼" + System.nanoTime() % 1000;
		((EditText) create.findViewById(R.id.food_name_edit)).setText(name);
		((EditText) create.findViewById(R.id.food_number_edit)).setText("1");
		((EditText) create.findViewById(R.id.unit_edit)).setText("块");
		// touching the calorie field opens the number pad on it
		create.findViewById(R.id.calory_edit).requestFocus();
		create.findViewById(R.id.calory_edit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, create.findViewById(R.id.calory_keyboard_view).getVisibility());
		// a digit on the pad shows the unit beside the field, and the pad's clear hides it again
		GridView keys = (GridView) create.findViewById(R.id.calory_keyboard_view).findViewById(R.id.food_keyboard);
		for (int key : new int[] {0, 9}) { // 1, clear
			((View) keys.getAdapter().getView(key, null, keys).findViewById(R.id.key_text).getParent()).performClick();
			assertEquals(key == 0 ? View.VISIBLE : View.GONE, create.findViewById(R.id.unit_toast).getVisibility());
		}
		AbstractWheel units = (AbstractWheel) create.findViewById(R.id.external_selection);
		units.setCurrentItem(1); // 卡: the dialog shows 9650 卡 as 10 千卡
		((EditText) create.findViewById(R.id.calory_edit)).setText("9650");
		create.findViewById(R.id.ok_btn).performClick();
		assertEquals("1块9650卡 = 1块10千卡", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mq_dialog_message)).getText().toString());
		units.setCurrentItem(0);
		((EditText) create.findViewById(R.id.calory_edit)).setText("418");
		create.findViewById(R.id.ok_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_single_btn).performClick();
		assertTrue(create.isFinishing());
		shadowOf(find).receiveResult(create.getIntent(), Activity.RESULT_OK, shadowOf(create).getResultIntent());
		FoodHistoryActivity mine = next(find, FoodHistoryActivity.class);
		ListView custom = ((MqSuperListview) mine.findViewById(R.id.custom_food_list)).getList();
		View row = custom.getAdapter().getView(custom.getHeaderViewsCount(), null, custom);
		assertEquals(name, ((TextView) row.findViewById(R.id.food_name)).getText().toString());
		assertEquals(Integer.valueOf(100), FoodHistoryActivity.getCustomFoods(mine).get(0).getTakeInCalory());
		final boolean[] synced = new boolean[1];
		CustomFoodSyncManager.postCustomFood(new ILocalCallback<Void>() {
			public void onSucceed(Void v) { synced[0] = true; }
			public void onFail(String message) { throw new AssertionError(message); }
		});
		waitFor(() -> synced[0]);
		assertTrue(get("food/custom").contains(name));
	}

	/** The first run's copy of the bundled food database, to the folder the app's helper reads (the helper outlives a test here). */
	static void bundledFoodDb() {
		File db = new File(FoodSportDBHelper.getInstance().getReadableDatabase().getPath());
		FoodSportDBHelper.getInstance().close();
		ImportDB copy = new ImportDB(RuntimeEnvironment.getApplication());
		copy.DB_PATH = db.getParent();
		copy.copyDatabase();
	}

	/** Without the server, meal search falls back to the bundled database, and a food's detail takes its units from there. */
	@Test
	public void offlineFoodsComeFromTheBundledDatabase() throws Exception {
		bundledFoodDb();
		String url = Config.SERVERURL;
		Config.SERVERURL = "http://127.0.0.1:1/3.4/";
		try {
			FoodReSearchActivity find = Robolectric.buildActivity(FoodReSearchActivity.class).setup().get();
			ListView results = (ListView) find.findViewById(R.id.food_frgmt_list_res);
			Cursor held = FoodSportDBHelper.getInstance().query("select name from foods where name = ?", new String[] {"燕麦片"});
			search(find, R.id.food_title_bar, results, "燕麦");
			assertTrue(held.moveToFirst()); // the search's lookup leaves the shared connection open
			held.close();
			PendingFood oats = FoodReSearchActivity.getPendingFoods(find).get(0);
			assertEquals("燕麦片", oats.getName());
			assertEquals(367f, oats.getCalory(), 0.01);
			results.performItemClick(null, 1, 0);
			FoodDetailActivity detail = next(find, FoodDetailActivity.class);
			assertEquals(Arrays.asList("勺"), unitNames(FoodDetailActivity.getUnits(detail)));
		} finally {
			Config.SERVERURL = url;
		}
	}

	/** The wizard's first step refuses to go on until birthday, height and weight are filled, and says which are missing; the activity step opened without a goal closes and sends back to it. */
	@Test
	public void bodyDataIsRequired() throws Exception {
		SexAgeSettingActivity body = Robolectric.buildActivity(SexAgeSettingActivity.class).setup().get();
		body.findViewById(R.id.tv_next).performClick();
		assertEquals(null, shadowOf(body).getNextStartedActivity());
		assertEquals("还没有填写生日哦", ((TextView) body.findViewById(R.id.tv_birth_value)).getHint().toString());
		assertEquals("还没有填写体重哦", ((TextView) body.findViewById(R.id.tv_local2_value)).getHint().toString());
		DailyIntensityActivity intensity = Robolectric.buildActivity(DailyIntensityActivity.class).setup().get();
		assertEquals(SexAgeSettingActivity.class.getName(), shadowOf(intensity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intensity.isFinishing());
	}

	/** A target equal to the start weight skips the pace step and plans with degree 1. */
	@Test
	public void keepingTheWeightSkipsThePace() throws Exception {
		MyGoal goal = new MyGoal();
		goal.setStartWeight("60.0Kg");
		TargetSettingActivity target = Robolectric.buildActivity(TargetSettingActivity.class,
				new Intent().putExtra("goal", goal)).setup().get();
		assertEquals(60 - 30, ((AbstractWheel) target.findViewById(R.id.wheel_goal_int)).getCurrentItem());
		target.findViewById(R.id.tv_next).performClick();
		BodyEvaluationActivity plan = next(target, BodyEvaluationActivity.class);
		assertEquals(Integer.valueOf(1), BodyEvaluationActivity.getGoal(plan).getDegree());
	}

	/** A custom food needs a name, the amount keyboard refuses an empty amount, and the photo control puts the keyboard away on every tap. */
	@Test
	public void customFoodAndAmountAreChecked() throws Exception {
		CreateNewFoodActivity create = Robolectric.buildActivity(CreateNewFoodActivity.class).setup().get();
		create.findViewById(R.id.ok_btn).performClick();
		assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
		MQNumberKeyboard keyboard = (MQNumberKeyboard) create.findViewById(R.id.calory_keyboard_view);
		PendingFood rice = new PendingFood();
		rice.setName("米饭");
		keyboard.showKeybordAndAddfood(rice, null, true, true);
		typeAmount(keyboard, "");
		assertEquals("你还没有输入分量哦~", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new MQNumberKeyboard(create).getChildCount()); // one made in code holds one panel, as from a layout
		for (int tap = 0; tap < 2; tap++) { // every tap on the photo control puts the keyboard away and asks for a picture
			keyboard.setVisibility(View.VISIBLE);
			create.findViewById(R.id.web_camera_hint).performClick();
			assertEquals(View.GONE, keyboard.getVisibility());
		}
	}

	/** My custom foods, reached from the meal search, delete a food only after the dialog is confirmed. */
	@Test
	public void customFoodIsDeletedAfterConfirming() throws Exception {
		CustomFood cake = new CustomFood();
		cake.set_id(UUID.randomUUID().toString());
		cake.setName("蛋糕");
		cake.setTakeInCalory(350);
		cake.setUserId(MqHelper.getUserId());
		CustomFoodDB.insertOrUpdate(cake);
		FoodReSearchActivity find = Robolectric.buildActivity(FoodReSearchActivity.class).setup().get();
		find.findViewById(R.id.customUser_layout).performClick();
		FoodCustomActivity mine = next(find, FoodCustomActivity.class);
		ListView list = ((MqSuperListview) mine.findViewById(R.id.custom_food_list)).getList();
		int at = list.getHeaderViewsCount() + FoodCustomActivity.getCustomFoods(mine).indexOf(cake);
		View row = list.getAdapter().getView(at, null, list);
		row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
		assertTrue(row.findViewById(R.id.food_unit).getLeft() > row.findViewById(R.id.food_calorie).getRight()); // a gap parts "350千卡" from the amount
		row.findViewById(R.id.food_info_container).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		assertNotNull(CustomFoodDB.getById(cake.get_id()));
		list.getAdapter().getView(at, null, list).findViewById(R.id.food_info_container).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertEquals(null, CustomFoodDB.getById(cake.get_id()));
	}

	/** The older food picker keeps the foods handed in under "foods", finds a food at the stand-in, takes 150 g of it on its keypad; its list of picked foods takes the first one out, its "my foods" screen sums the rest, and the picker hands that back. */
	@Test
	public void pickAFoodOnTheOlderPicker() throws Exception {
		PendingFood apple = new PendingFood();
		apple.set_id("apple");
		apple.setName("苹果");
		apple.setCalory(52f);
		apple.setGram(100);
		apple.setTakeInCalory(52);
		Intent picked = new Intent(RuntimeEnvironment.getApplication(), FoodPickerActivity.class)
				.putParcelableArrayListExtra("foods", new ArrayList<PendingFood>(Arrays.asList(apple)));
		FoodPickerActivity picker = Robolectric.buildActivity(FoodPickerActivity.class, picked).setup().get();
		waitFor(() -> FoodPickerActivity.getSearchResults(picker).size() > 1); // the hot list
		EditText box = (EditText) picker.findViewById(R.id.search_edit);
		box.requestFocus();
		box.setText("米饭");
		picker.findViewById(R.id.cancel).performClick(); // its "search" while the box holds a word
		waitFor(() -> FoodPickerActivity.getSearchResults(picker).size() == 1);
		shadowOf(Looper.getMainLooper()).idle();
		ListView results = ((MqSuperListview) FoodPickerActivity.getPager(picker).getChildAt(0).findViewById(R.id.food_list)).getList();
		results.getChildAt(results.getHeaderViewsCount()).findViewById(R.id.btnDelete).performClick();
		View keypad = FoodPickerActivity.getKeyboardPopup(picker).getContentView();
		GridView keys = (GridView) keypad.findViewById(R.id.keyboard_grid);
		for (int key : new int[] {9, 0, 4, 10}) { // clear, 1, 5, 0
			((View) keys.getAdapter().getView(key, null, keys).findViewById(R.id.key_text).getParent()).performClick();
		}
		keypad.findViewById(R.id.ok).performClick();
		assertEquals("226.00", ((TextView) picker.findViewById(R.id.total_calory)).getText().toString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a screen the manifest lacks fails to start
		picker.findViewById(R.id.bottom_bar).performClick(); // the picked foods' list: the apple taken out
		FoodListActivity list = next(picker, FoodListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.lv_summary);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("苹果", ((TextView) rows.getChildAt(0).findViewById(R.id.food_name)).getText().toString());
		rows.getChildAt(0).findViewById(R.id.swipe_right).performClick(); // behind the swipe: asks for the amount
		assertTrue(FoodListActivity.getInputPopup(list).isShowing());
		rows.getChildAt(0).findViewById(R.id.food_info_container).performClick();
		assertEquals("1 174", ((TextView) list.findViewById(R.id.tv_summary_cnt)).getText() + " " + ((TextView) list.findViewById(R.id.tv_summary_kcl)).getText());
		list.findViewById(R.id.rl_back).performClick();
		shadowOf(picker).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		picker.findViewById(R.id.to_favorite).performClick(); // the user's own foods, with what is picked
		MyFoodActivity mine = next(picker, MyFoodActivity.class);
		assertEquals("1 174", ((TextView) mine.findViewById(R.id.myfood_txt_data_count)).getText() + " " + ((TextView) mine.findViewById(R.id.myfood_txt_data_calorie)).getText());
		picker.findViewById(R.id.done).performClick();
		List<PendingFood> back = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("foods");
		assertEquals(1, back.size());
		assertEquals("米饭", back.get(0).getName());
		assertEquals(Integer.valueOf(150), back.get(0).getGram());
		assertTrue(picker.isFinishing());
	}

	/** The older picker's recent page lists the foods eaten before, on a phone writing decimals with a comma it still sums what is picked, and its list of picked foods closes on 完成. */
	@Test
	public void olderPickerShowsRecentFoods() throws Exception {
		PendingFood eaten = new PendingFood();
		eaten.set_id("rice");
		eaten.setName("米饭");
		eaten.setCalory(116f);
		eaten.setGram(150);
		eaten.setTakeInCalory(174);
		eaten.setUserId(MqHelper.getUserId());
		PendingFoodDB.insertOrUpdate(eaten);
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			Intent picked = new Intent(RuntimeEnvironment.getApplication(), FoodPickerActivity.class)
					.putParcelableArrayListExtra("foods", new ArrayList<PendingFood>(Arrays.asList(eaten)));
			FoodPickerActivity picker = Robolectric.buildActivity(FoodPickerActivity.class, picked).setup().get();
			assertEquals(1, FoodPickerActivity.getRecentFoods(picker).size());
			assertEquals("米饭", ((PendingFood) FoodPickerActivity.getRecentFoods(picker).get(0)).getName());
			picker.findViewById(R.id.bottom_bar).performClick(); // the picked foods' list closes on 完成
			FoodListActivity list = next(picker, FoodListActivity.class);
			list.findViewById(R.id.tv_done).performClick();
			assertTrue(list.isFinishing());
		} finally {
			Locale.setDefault(locale);
		}
	}
}
