package com.garbera.mq;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.net.RecordNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.materialcalendarview.CalendarDay;

import antistatic.spinnerwheel.AbstractWheel;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

/** Steps shared by the daily-logging job tests. */
abstract class DailyLogSteps extends AppTest {

	private TimeZone zone;

	/**
	 * A fresh process: the preferences singleton reads this run's files (it keeps the first
	 * context it gets); a touch screen, where a field that gives up its focus keeps none; and
	 * China's time zone, which the app assumes when it keys weights by GMT+8 days.
	 */
	@Before
	public void freshProcess() {
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		ReflectionHelpers.setStaticField(PrefManager.class, "instance", null);
		PrefManager.initializeInstance(RuntimeEnvironment.getApplication());
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** The app's main screen on its [Today] tab (RecordFragment), once that tab is showing. */
	static Activity today() throws Exception {
		final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.findViewById(R.id.addsport) != null);
		return main;
	}

	/** A plain caller, for screens whose own caller another job covers. */
	static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	static Intent next(Activity a) {
		Intent it = shadowOf(a).getNextStartedActivity();
		assertTrue("nothing started", it != null);
		return it;
	}

	/** Picks hours and minutes in the bottom wheel dialog that is showing and confirms it. */
	static void pickWheel(int first, int second) {
		BottomWheelDialog d = (BottomWheelDialog) ShadowDialog.getLatestDialog();
		assertFalse("the other wheel dialog's pair shows", d.findViewById(R.id.tv_dialog_right).isShown());
		((AbstractWheel) d.findViewById(R.id.first_wheel)).setCurrentItem(first);
		((AbstractWheel) d.findViewById(R.id.second_wheel)).setCurrentItem(second);
		d.findViewById(R.id.btn_right).performClick();
	}

	/** Registers a new phone account through the app's own calls and leaves it logged in. */
	static void login() throws Exception {
		PeopleTest.register("u" + System.nanoTime());
	}

	/** The view under root showing exactly this text, or null. */
	static TextView text(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = text(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the row with this text in the dialog on top. */
	static void choose(String item) {
		text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
	}

	/** Posts one record to the stand-in through the app's own record upload. */
	static void postRecord(JsonObject record) throws Exception {
		final boolean[] posted = {false};
		new RecordNet().postRecord(record, new CallBack() {
			public void parseOK(JsonObject o) {
				posted[0] = true;
			}
		});
		waitFor(() -> posted[0]);
	}

	/** The view under root tagged with this object, or null. */
	static View tagged(View root, Object tag) {
		if (tag.equals(root.getTag())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = tagged(((ViewGroup) root).getChildAt(i), tag);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps a day (yyyyMMdd) in the calendar dialog on top. */
	static void pickDay(String key) throws Exception {
		Date day = new SimpleDateFormat("yyyyMMdd").parse(key);
		shadowOf(Looper.getMainLooper()).idle();
		tagged(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new CalendarDay(day)).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Half an hour's run today (210 kcal), saved through the app's record manager. */
	static void saveRunToday() {
		PendingSport run = new PendingSport();
		run.setName("慢跑");
		run.setCalory("420");
		run.setTime(30);
		run.setAmountOfExercise(210);
		RecordManager.getInstance().updateSportDB(new ArrayList<PendingSport>(Arrays.asList(run)), new Date());
	}
}
