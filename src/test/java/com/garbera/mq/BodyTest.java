/*
 * Drives the weight, girth and statistics screens on Robolectric the way a user would, with
 * clicks, a drawn chart tap and wheel picks. It then reads the results back from the local weight,
 * girth and goal stores and from the statistics labels. tapBubble and onScreen belong to this
 * class; login, today, next, pickWheel, text, waitFor and the other unqualified steps are
 * inherited from DailyLogSteps. Each test calls login, then seeds records, then opens the screen
 * that reads them.
 */
package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.me.HeatStatisticsDetailActivity;
import com.garbera.mq.view.activity.me.MyStatisticsActivity;
import com.garbera.mq.view.activity.me.MyWeightActivity;
import com.garbera.mq.view.activity.weidu.WeiduActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Robolectric runs the activities and the main looper on the JVM, so
 * shadowOf(Looper.getMainLooper()).idle() is what lets posted work run before a label is read.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyTest extends DailyLogSteps {

	/** Draws the chart a few frames (it lays itself out while drawing) and taps its weight bubble. */
	static void tapBubble(View chart) {
		// Each pass draws into a fresh bitmap of the chart's own size that is never read.
		// Bitmap.createBitmap rejects a zero width or height, so the chart must already be laid
		// out by its activity.
		for (int i = 0; i < 3; i++) {
			chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
		}
		float x = chart.getWidth() / 2f;
		// rowHeight is a private field read by reflection and unboxed through Float, so a field of
		// another type fails here with a ClassCastException. With rowHeight 40 the tap lands at y
		// = 80 + 40 + 10 = 130.
		float y = 80 + (Float) ReflectionHelpers.getField(chart, "rowHeight") + 10;
		long t = SystemClock.uptimeMillis();
		// Both events carry the same down time t and the same point, and the up follows 50 ms
		// later, so the chart receives one short tap rather than a drag.
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The view lies within the window's height, where a user sees it. */
	static void onScreen(Activity a, int id) {
		View v = a.findViewById(id);
		int[] at = new int[2];
		// at[1] is the view's top in window coordinates. For example, a top of 1500 and a height
		// of 200 end at 1700, which passes on a 1920-pixel-high decor view; a height of 0 fails
		// even when the top is inside.
		v.getLocationInWindow(at);
		assertTrue(v.getHeight() > 0 && at[1] + v.getHeight() <= a.getWindow().getDecorView().getHeight());
	}

	@Test
	public void logWeightAndSeeTheServerHistory() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+9")); // a phone east of China: the day picked is still China's
		login();
		JsonObject old = new JsonObject();
		old.addProperty("type", 6);
		old.addProperty("weight", "62.0Kg");
		// Three days back in milliseconds, kept in long arithmetic by the long literal; type 6 is
		// passed through as given.
		old.addProperty("date", System.currentTimeMillis() - 3 * 86400000L);
		postRecord(old);
		Activity main = today();
		main.findViewById(R.id.addweight).performClick();
		MyWeightActivity weight = next(main, MyWeightActivity.class);
		// The store holds exactly one weight here, the posted 62.0Kg, before the wheel adds
		// today's.
		waitFor(() -> WeightDB.getMyWeights(MqHelper.getUserId()).size() == 1);
		assertEquals("62.0Kg", WeightDB.getMyWeights(MqHelper.getUserId()).get(0).getWeight());
		tapBubble(weight.findViewById(R.id.chart_data));
		// The arguments 60 - 30 and 5 are what produce the 60.5Kg asserted below, as 72 - 50 and 5
		// produce 72.5CM in the girth test.
		pickWheel(60 - 30, 5);
		// The key is formatted with the screen's own date format under the GMT+9 default set
		// above, so it names the same day the screen saved under.
		String today = MyWeightActivity.getDateFormat(weight).format(new Date());
		assertEquals("60.5Kg", WeightDB.getMyWeight(MqHelper.getUserId(), today).getWeight());
	}

	@Test
	public void logGirthsFromTheTodayTab() throws Exception {
		login();
		Activity main = today();
		main.findViewById(R.id.addlines).performClick();
		WeiduActivity weidu = next(main, WeiduActivity.class);
		weidu.findViewById(R.id.waistEdit).performClick();
		pickWheel(72 - 50, 5);
		assertEquals("72.5CM", text(weidu, R.id.waistTv)); // shown where a second tap reads it back
		weidu.findViewById(R.id.saveBtn).performClick();
		MyLines saved = MyLinesDB.getMyLatestLine(MqHelper.getUserId());
		// The waist is stored as a float, hence the 0.01 tolerance.
		assertEquals(72.5f, saved.getWaistLine(), 0.01f);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void statisticsOfCaloriesWeightAndGirths() throws Exception {
		login();
		MyGoal goal = new MyGoal();
		goal.setSex(0);
		goal.setHeight("165cm");
		goal.setBirthday("1990-01-01");
		goal.setStartWeight("62.0Kg");
		goal.setGoalWeight("55.0Kg");
		goal.setActivyIntensity(1);
		goal.setDegree(1);
		goal.setUpdated_at(new Date());
		// The goal is stored before any weight or girth, with a start weight of 62.0Kg matching
		// the older weight seeded below.
		GoalDB.setGoal(goal);
		Calendar c = Calendar.getInstance();
		SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd");
		// Five days ago, then today: weight 62.0Kg then 60.5Kg, chest 92 then 90, waist 75 then
		// 72. Each girth pair is saved under its day's yyyyMMdd key.
		for (int ago : new int[] {5, 0}) {
			// c.add changes c in place, so c is reset to now on each pass; without that, the
			// second pass would count from five days back.
			c.setTime(new Date());
			c.add(Calendar.DAY_OF_YEAR, -ago);
			RecordManager.getInstance().updateWeight(c.getTime(), ago == 0 ? "60.5Kg" : "62.0Kg");
			MyLines line = new MyLines();
			line.setChestLine(ago == 0 ? 90f : 92f);
			line.setWaistLine(ago == 0 ? 72f : 75f);
			RecordManager.getInstance().updateMyLine(line, key.format(c.getTime()));
		}
		saveRunToday();
		Activity host = host();
		host.startActivity(new Intent(host, MyStatisticsActivity.class));
		MyStatisticsActivity stats = next(host, MyStatisticsActivity.class);
		// Runs the work posted on the main looper so the labels are filled before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("210", text(stats, R.id.tv_consume_average_value));
		onScreen(stats, R.id.tv_intake_average_value);
		stats.findViewById(R.id.iv_heat_more).performClick(); // the calorie detail draws its chart
		final HeatStatisticsDetailActivity detail = next(stats, HeatStatisticsDetailActivity.class);
		// The detail activity's chart has its private data field set once it has drawn.
		waitFor(() -> ReflectionHelpers.getField(HeatStatisticsDetailActivity.getChart(detail), "data") != null);
		text(stats.getWindow().getDecorView(), "体重").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The week's change is 62.0 − 60.5 = 1.5, read as the label text followed by the value
		// text.
		assertEquals("7天减重1.5", text(stats, R.id.week_change_label) + text(stats, R.id.week_change_value));
		c.setTime(new Date()); // the oldest weight is changed: back on the chart, the change counts from it
		c.add(Calendar.DAY_OF_YEAR, -5);
		RecordManager.getInstance().updateWeight(c.getTime(), "63.0Kg");
		// The same instance is paused and resumed, not recreated. The next assertion expects 63.0
		// − 60.5 = 2.5, so the figure must be computed again on resume rather than kept from
		// creation.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(stats);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(stats);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7天减重2.5", text(stats, R.id.week_change_label) + text(stats, R.id.week_change_value));
		onScreen(stats, R.id.me_my_weight_summary);
		((View) text(stats.getWindow().getDecorView(), "最近7天").getParent()).findViewById(R.id.ib_toolbar_next).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the 30 days' chart takes the 7 days' place
		// Finding a view whose text is the 30-day title shows the switch took place.
		assertNotNull(text(stats.getWindow().getDecorView(), "最近30天"));
		text(stats.getWindow().getDecorView(), "围度").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7天减去2.0", text(stats, R.id.fragmentweight_seven_days_change) + text(stats, R.id.fragmentweight_seven_days_change_value));
	}
}
