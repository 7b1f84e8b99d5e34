/*
 * Drives the pedometer through the app's screens under Robolectric and checks the count in several
 * places: the PedometerManage singleton, screen text, the local hourly store and the server after
 * a sync. Accelerometer samples go straight into that singleton's listener. Each test logs in
 * first, because steps, records and the on/off switch belong to the current user. The switch state
 * is shared across screens, so each test sets it before walking.
 */
package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.SensorManager;
import android.widget.CompoundButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Pedometer;
import com.garbera.mq.data.net.PedometerNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.view.activity.pemometer.PedometerActivity;
import com.garbera.mq.view.activity.pemometer.PedometerHistoryActivity;
import com.garbera.mq.view.activity.pemometer.PedometerIntroductionActivity;
import com.garbera.mq.view.activity.pemometer.PedometerManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PedometerTest extends DailyLogSteps {

	/** Twenty seconds of walking as the accelerometer reports it, handed to the app's sensor listener. */
	static void walk() {
		// 200 samples of a sine with a period of 10 samples give 20 peaks; i = 0 gives 9.8 +
		// 4·sin(0.3) ≈ 10.98, and the values swing between about 5.8 and 13.8.
		for (int i = 0; i < 200; i++) {
			float a = (float) (9.8 + 4 * Math.sin(2 * Math.PI * i / 10 + 0.3));
			// The listener is called directly with the accelerometer type, so no sensor
			// registration is involved.
			PedometerManage.getInstance().onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] {a, a, a});
		}
	}

	@Test
	public void countStepsShowThemAndPostThem() throws Exception {
		login();
		Activity main = today();
		// The main screen's start fetches the new user's steps and reloads the switch: off.
		waitFor(() -> !PedometerManage.getInstance().getPedometerState());
		tab(main, 2);
		main.findViewById(R.id.frag_discover_pedometer).performClick();
		PedometerIntroductionActivity intro = next(main, PedometerIntroductionActivity.class);
		intro.findViewById(R.id.pedometer_toggle_button).performClick();
		final PedometerActivity screen = next(intro, PedometerActivity.class);
		walk();
		final int steps = PedometerManage.getInstance().getTodaySteps();
		// The bound of 10 accepts any count from half of the 20 peaks upward.
		assertTrue(steps >= 10);
		// The screen updates after the count, so its text is polled; "" + steps turns e.g. 37 into
		// "37".
		waitFor(() -> text(screen, R.id.steps_text).equals("" + steps));
		screen.findViewById(R.id.pedometer_history).performClick();
		PedometerHistoryActivity history = next(screen, PedometerHistoryActivity.class);
		assertEquals(steps + "步", text(history, R.id.step_count_text));

		// The GET is sent again on every poll because a response can arrive before the upload. The
		// one-element array carries the result out of the anonymous callback.
		SyncManager.launchApp();
		final JsonArray[] stored = {null};
		waitFor(() -> {
			PedometerNet.getInstance().get(0, new CallBack() {
				public void parseOK(JsonObject o) {
					stored[0] = o.getAsJsonArray("message");
				}
			});
			return stored[0] != null && stored[0].size() == 1;
		});
		int posted = 0;
		// The record's steps object maps hours to counts, e.g. {"9":20,"10":17} sums to 37, which
		// must equal the local total.
		for (java.util.Map.Entry<String, com.google.gson.JsonElement> hour : stored[0].get(0).getAsJsonObject().getAsJsonObject("steps").entrySet()) {
			posted += hour.getValue().getAsInt();
		}
		assertEquals(steps, posted);
	}

	/** Steps from between midnight and one o'clock, as a sync hands them in, fill the day's first bar. */
	@Test
	public void stepsAfterMidnightShowOnTheFirstBar() throws Exception {
		login();
		Pedometer night = new Pedometer();
		// The first ten characters of the current hour stamp name today; "-00" addresses the
		// midnight hour.
		night.setDate(PedometerManage.getHourTimeForNow().substring(0, 10) + "-00");
		night.setUserId(MqHelper.getUserId());
		night.setStep_num_syn(120);
		// The count is stored as a synced count rather than fed through the sensor.
		PedometerManage.getInstance().insertPedometerToDB(new ArrayList<Pedometer>(Arrays.asList(night)));
		assertEquals(120, PedometerManage.getInstance().getPedometerTodayByHour().get(0).getSyncSteps());
	}

	@Test
	public void walkingIsNotCountedWhileThePedometerIsOff() throws Exception {
		login();
		PedometerManage.getInstance().setPedometerState(true);
		Activity host = host();
		host.startActivity(new Intent(host, PedometerActivity.class));
		PedometerActivity screen = next(host, PedometerActivity.class);
		// Opens the popup and picks stop; the dialog's confirm must then close the screen.
		screen.findViewById(R.id.bottom_layout).performClick();
		PedometerActivity.getPopupWindow(screen).getContentView().findViewById(R.id.stopselfPedemeter).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertTrue(screen.isFinishing());
		walk();
		// With the pedometer stopped, the same 200 samples must leave today's count at 0.
		assertEquals(0, PedometerManage.getInstance().getStepsByDate(new Date()));
		host.startActivity(new Intent(host, PedometerIntroductionActivity.class));
		PedometerIntroductionActivity intro = next(host, PedometerIntroductionActivity.class);
		assertFalse(((CompoundButton) intro.findViewById(R.id.pedometer_toggle_button)).isChecked());
	}
}
