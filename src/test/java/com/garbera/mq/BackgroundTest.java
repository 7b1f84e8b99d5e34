package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.service.MqBackgroundService;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.view.activity.BaseMainActivity;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.SplashActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.activity.jiuyao.Mq91Widget;
import com.garbera.mq.view.activity.mission.MissionActivity;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

/** Background jobs: sync of offline records, mission reminders, the desktop widget. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppTest {

	/** The logged-in user's weights that the stand-in holds. */
	static String weightsAtServer() throws Exception {
		return JsonParser.parseString(get("synchronous/getRecords?fromDate=0&toDate=" + (System.currentTimeMillis() + 86400000L)))
				.getAsJsonObject().getAsJsonObject("message").get("weightGroupByDay").toString();
	}

	/** A weight saved while the post could not be made is sent by the sync timer's tick and marked synced. */
	@Test
	public void syncTimerPostsUnsyncedWeight() throws Exception {
		PeopleTest.login(AccountTest.newAccount("secret1"));
		RecordManager.getInstance().updateWeight(new Date(), "60.5Kg");
		assertEquals(1, WeightDB.getUnsynAddWeight(MqHelper.getUserId()).size());
		SyncManager.stopTimer(); // (the timer outlives a test: paused, it starts again on the next line)
		SyncManager.initTimerToPost();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		waitFor(() -> WeightDB.getUnsynAddWeight(MqHelper.getUserId()).isEmpty());
		assertTrue(weightsAtServer().contains("60.5Kg"));
	}

	/** When the network comes back, the background service posts what is unsynced. */
	@Test
	public void networkComingBackPostsUnsyncedWeight() throws Exception {
		PeopleTest.login(AccountTest.newAccount("secret1"));
		RecordManager.getInstance().updateWeight(new Date(), "61.5Kg");
		StartupTest.run(StartupTest.started(MqBackgroundService.class));
		for (int i = 0; i < 2; i++) { // the first one, sent as the receiver registers, is skipped
			StartupTest.app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
			shadowOf(Looper.getMainLooper()).idle();
		}
		waitFor(() -> WeightDB.getUnsynAddWeight(MqHelper.getUserId()).isEmpty());
		assertTrue(weightsAtServer().contains("61.5Kg"));
	}

	/** A record whose posts have failed ten times is no longer sent, and the round reports failure. */
	@Test
	public void recordFailingTooOftenIsNoLongerSent() throws Exception {
		PeopleTest.login(AccountTest.newAccount("secret1"));
		MyWeight weight = RecordManager.getInstance().updateWeight(new Date(), "62.5Kg");
		for (int i = 0; i < RecordManager.MAX_FAILD_NUM; i++) {
			WeightDB.increaseFailCount(weight.getDate_key());
		}
		boolean[] failed = {false};
		SyncManager.postUnSyncData(new ILocalCallback<Void>() {
			@Override
			public void onSucceed(Void result) {
			}

			@Override
			public void onFail(String message) {
				failed[0] = true;
			}
		});
		waitFor(() -> failed[0]);
		assertEquals(1, WeightDB.getUnsynAddWeight(MqHelper.getUserId()).size());
		assertTrue(!weightsAtServer().contains("62.5Kg"));
	}

	/** A mission joined with reminders on arms an alarm for its next task; the alarm posts the reminder and arms the one after. */
	@Test
	public void joinedMissionRemindsOfItsTasks() throws Exception {
		PeopleTest.login(AccountTest.newAccount("secret1"));
		MissionActivity missions = Robolectric.buildActivity(MissionActivity.class).setup().get();
		ListView rows = ((MqSuperListview) missions.findViewById(R.id.process_list)).getList();
		waitFor(() -> rows.getAdapter().getCount() > 2);
		rows.performItemClick(null, 1, 0);
		MissionPriviewActivity preview = next(missions, MissionPriviewActivity.class);
		waitFor(() -> MissionPriviewActivity.getMission(preview) != null);
		preview.findViewById(R.id.id_atp_add_mission_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_remind).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_clean_mission_confirm).performClick();
		waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
		// back on the main screen: today's task badges the Discover tab, and the background service
		// that its resume starts arms the alarm
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, BaseMainActivity.getDiscoverBadge(main).getVisibility());
		StartupTest.run(StartupTest.command(2));
		AlarmManager alarms = (AlarmManager) StartupTest.app().getSystemService(Context.ALARM_SERVICE);
		waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
		ScheduledAlarm first = shadowOf(alarms).peekNextScheduledAlarm();
		assertTrue(first.getTriggerAtMs() > System.currentTimeMillis());
		first.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notices = (NotificationManager) StartupTest.app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notices).getAllNotifications().size());
		assertEquals(MissionPriviewActivity.getMission(preview).getMethod(),
				shadowOf(notices).getAllNotifications().get(0).tickerText.toString());
		assertTrue(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() > first.getTriggerAtMs());
	}

	/** The launcher places the widget, which loads today's tip; a tapped tip opens the app at that tip. */
	@Test
	public void desktopWidgetShowsTipsAndOpensOne() throws Exception {
		// the Panda Home launcher's part: inflate the widget, attach it, hand it its id
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Mq91Widget widget = (Mq91Widget) LayoutInflater.from(host).inflate(R.layout.mqjiuyao_item_tip, null);
		host.setContentView(widget);
		widget.onLoad(7);
		ListView tips = (ListView) widget.findViewById(R.id.jiuyao_lv);
		waitFor(() -> tips.getAdapter().getCount() == 1);
		String today = Mq91Widget.getTips(widget).get(0).get_id();
		assertEquals(Mq91Widget.getTips(widget).get(0).getTitle(), ((TextView) tips.getAdapter().getView(0, null, tips).findViewById(R.id.jiuyao_tip_list_item_title)).getText().toString());
		widget.findViewById(R.id.random_layout).performClick();
		waitFor(() -> tips.getAdapter().getCount() == 3);
		widget.findViewById(R.id.today_layout).performClick(); // the day's tip stays the same all day
		waitFor(() -> tips.getAdapter().getCount() == 1);
		assertEquals(today, Mq91Widget.getTips(widget).get(0).get_id());
		widget.findViewById(R.id.random_layout).performClick();
		waitFor(() -> tips.getAdapter().getCount() == 3);
		tips.performItemClick(null, 2, 0);
		Intent open = shadowOf(StartupTest.app()).getNextStartedActivity();
		String id = Mq91Widget.getTips(widget).get(2).get_id();
		assertEquals(id, open.getStringExtra("id"));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
		MainActivity main = next(splash, MainActivity.class);
		Intent tip = shadowOf(main).getNextStartedActivity();
		while (!TipsDetailActivity.class.getName().equals(tip.getComponent().getClassName())) {
			tip = shadowOf(main).getNextStartedActivity(); // (with no goal yet, the start screen also opens)
		}
		assertEquals(id, tip.getStringExtra("id"));
	}
}
