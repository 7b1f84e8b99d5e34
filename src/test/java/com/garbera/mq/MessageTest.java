/*
 * Tests the message inbox, the two notice screens, and do-not-disturb against the test server. The
 * `PeopleTest` helpers register users, publish topics, reply, follow and log in, and each one
 * changes the logged-in user. `lastPhone` must therefore be read right after the `register` call
 * it belongs to. Messages reach the database through the background service's command 2, run
 * either by `StartupTest.run` or by building the intent service directly. Before each case,
 * `MessageActivity` is put on top of the shadowed task list, so the app is in front unless a case
 * changes that.
 */
package com.garbera.mq;

import static com.garbera.mq.PeopleTest.follow;
import static com.garbera.mq.PeopleTest.lastPhone;
import static com.garbera.mq.PeopleTest.login;
import static com.garbera.mq.PeopleTest.publishTopic;
import static com.garbera.mq.PeopleTest.register;
import static com.garbera.mq.PeopleTest.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.data.datasource.UserMessageAvoidDB;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.MessageUtil;
import com.garbera.mq.view.activity.SplashActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.activity.me.MessageAvoidActivity;
import com.garbera.mq.view.activity.message.MessageActivity;
import com.garbera.mq.view.activity.message.NewFriendsActivity;
import com.garbera.mq.view.activity.message.NoticeActivity;
import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;
import com.garbera.mq.widget.ToggleButton;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.WheelTimeDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.swipelayout.SwipeLayout;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import antistatic.spinnerwheel.AbstractWheel;

/** The message inbox, its notice screen, and do-not-disturb. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTest {

	/** The app is the task on top (the user is in it). */
	@Before
	public void inForeground() {
		// The shadowed `ActivityManager` then reports a single running task whose top activity is
		// the inbox.
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app, MessageActivity.class);
		// Replacing the whole task list also clears any tasks an earlier case left behind.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
	}

	@Test
	public void inboxShowsARepliedTopicOpensItAndDeletesIt() throws Exception {
		// The suffix (0 to 999) varies the nickname between cases and runs. `register` returns the
		// new user's id, which the `MessageDB` queries below take.
		String me = register("楼主" + System.nanoTime() % 1000);
		String myPhone = lastPhone;
		String topicId = publishTopic("减脂餐分享").get("_id").getAsString();
		// The second user replies to the topic and follows `me`. Logging back in as `me` then sets
		// the inbox up from the receiving side.
		register("路人" + System.nanoTime() % 1000);
		String replyId = reply(topicId, "看起来很好吃").get("_id").getAsString();
		follow(me);
		login(myPhone);

		MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
		StartupTest.run(StartupTest.command(2)); // the message fetch the screen asked for
		// Only the reply enters the message list, with type 10. The follow is counted in the
		// friends header instead, which reads "1".
		waitFor(() -> inbox.getMessages().size() == 1);
		Message message = inbox.getMessages().get(0);
		assertEquals(10, message.getType().intValue());
		assertEquals("看起来很好吃", message.getContent());
		assertEquals("1", ((TextView) inbox.getFriendsHeaderView().findViewById(R.id.friendMsgCount)).getText().toString());

		ListView list = inbox.getMessageList().getList();
		// The reply's row is read at child index 1, so the wait is for more than one laid-out
		// child.
		waitFor(() -> list.getChildCount() > 1);
		View row = list.getChildAt(1);
		((SwipeLayout) row.findViewById(R.id.swipe)).getSurfaceView().performClick();
		// Tapping the row's swipe surface opens the topic and passes the reply id as
		// `location_id`, so the detail screen can go to that reply.
		Intent topic = shadowOf(inbox).getNextStartedActivity();
		assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals(replyId, topic.getStringExtra("location_id"));
		// After the tap, the only unread message left is the friends one. Opening the reply marked
		// it read.
		assertEquals(0, MessageDB.getTotalUnRead(me) - MessageDB.getFriendsMessageUnRead(me));

		// The row's action button deletes the message from both the screen's list and the
		// database.
		row.findViewById(R.id.tv_action).performClick();
		assertTrue(inbox.getMessages().isEmpty());
		assertTrue(MessageDB.getTopicAndDiaryMsg(me).isEmpty());

		inbox.getFriendsHeaderView().performClick();
		assertEquals(NewFriendsActivity.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noticesScreenListsAnOperatorsNoticeAndBackMarksItRead() throws Exception {
		String me = register("提意见" + System.nanoTime() % 1000);
		server.postNotice("customNotice", me, "本周打卡活动开始啦");
		MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
		StartupTest.run(StartupTest.command(2)); // the message fetch the screen asked for
		TextView badge = (TextView) inbox.getNoticesHeaderView().findViewById(R.id.friendMsgCount);
		// The notices header badge shows once the fetch has stored the operator's notice.
		waitFor(() -> "1".equals(badge.getText().toString()));

		inbox.getNoticesHeaderView().performClick();
		Intent open = shadowOf(inbox).getNextStartedActivity();
		// The notice screen is built with the exact intent the header click sent.
		NoticeOrMallMessageActivity notices = Robolectric.buildActivity(NoticeOrMallMessageActivity.class, open).setup().get();
		assertEquals(1, NoticeOrMallMessageActivity.getMessages(notices).size());
		assertEquals("本周打卡活动开始啦", NoticeOrMallMessageActivity.getMessages(notices).get(0).getContent());
		// Key action 0 is `ACTION_DOWN`. Leaving the screen with back marks its notices read.
		notices.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		assertEquals(0, MessageDB.getNoticesMessageUnRead(me));
	}

	/** A notice fetched while the notice screen shows its empty page is listed; a long press on it offers deletion without opening it. */
	@Test
	public void aNoticeArrivingOnTheEmptyNoticeScreenIsListed() throws Exception {
		String me = register("等通知" + System.nanoTime() % 1000);
		publishTopic("晚饭吃什么");
		// Built before any notice exists, so the screen starts on its empty page. The fetch below
		// then has to fill it while it is showing.
		NoticeOrMallMessageActivity notices = Robolectric.buildActivity(NoticeOrMallMessageActivity.class).setup().get();
		server.postNotice("customNotice", me, "新话题等你来聊");
		Robolectric.buildIntentService(BackgroundService.class, new Intent().putExtra("command", 2)).create().handleIntent();
		final ListView list = NoticeOrMallMessageActivity.getListView(notices).getList();
		waitFor(() -> list.getChildCount() > 0);
		View content = list.getChildAt(0).findViewById(R.id.content);
		assertEquals("新话题等你来聊", ((TextView) content).getText().toString());

		long down = SystemClock.uptimeMillis();
		// A long press is simulated by hand: down, then the main looper runs one second past the
		// long-press delay, then up at the same place. After this, a bottom dialog is showing and
		// no screen has been opened.
		content.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		content.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSelectDialog);
		assertNull(shadowOf(notices).getNextStartedActivity());
	}

	/** The do-not-disturb switch that the server holds for the logged-in user. */
	private static int quietAtServer() throws Exception {
		// `beQuiet` may be absent from the user info. -1 stands for that case, so a wait on 0 or 1
		// keeps polling until the server has the setting.
		JsonObject beQuiet = call(cb -> UserNet.getInstance().loginUserInfo(cb)).getAsJsonObject("message").getAsJsonObject("beQuiet");
		return beQuiet == null ? -1 : beQuiet.get("isOpen").getAsInt();
	}

	/** Picks a time in the screen's time dialog: the wheels show hours and minutes from 0. */
	private static void pickTime(MessageAvoidActivity screen, int id, int hour) {
		// Clicking the row opens the time dialog. The hour wheel's item index is the hour itself,
		// and the left button applies the pick.
		screen.findViewById(id).performClick();
		WheelTimeDialog dialog = (WheelTimeDialog) ShadowDialog.getLatestDialog();
		((AbstractWheel) dialog.findViewById(R.id.hourWheel)).setCurrentItem(hour);
		((AbstractWheel) dialog.findViewById(R.id.minuteWheel)).setCurrentItem(0);
		dialog.findViewById(R.id.dialogButtonLeft).performClick();
	}

	@Test
	public void doNotDisturbKeepsReplyNotificationsQuietInItsHours() throws Exception {
		register("夜猫子" + System.nanoTime() % 1000);
		String myPhone = lastPhone;
		String topicId = publishTopic("几点睡觉最好").get("_id").getAsString();
		MessageAvoidActivity quiet = Robolectric.buildActivity(MessageAvoidActivity.class).setup().get();
		UserMessageAvoidDB.deleteById(MqHelper.getUserId()); // as the failed upload of an earlier visit does
		((ToggleButton) quiet.findViewById(R.id.toggle_message_avoid)).performClick();
		// The quiet window runs from one hour before to one hour after the current hour, wrapping
		// through `% 24`. At hour 0 it becomes 23:00 to 01:00, which still contains now.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		pickTime(quiet, R.id.layout_avoid_begin, (hour + 23) % 24);
		pickTime(quiet, R.id.layout_avoid_end, (hour + 1) % 24);
		assertEquals(String.format("%02d:00", (hour + 23) % 24), ((TextView) quiet.findViewById(R.id.tv_avoid_begin)).getText().toString());
		// Leaving the screen uploads the setting. The wait lasts until the server reports it on
		// (1).
		quiet.onBackPressed();
		waitFor(() -> quietAtServer() == 1);
		assertTrue(MessageUtil.isAvoidMessage());

		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		register("回复者" + System.nanoTime() % 1000);
		reply(topicId, "早点睡");
		login(myPhone);
		// The reply is fetched and stored, but in quiet hours no notification is posted.
		Robolectric.buildIntentService(BackgroundService.class, new Intent().putExtra("command", 2)).create().handleIntent();
		waitFor(() -> MessageDB.getTopicAndDiaryMsg(MqHelper.getUserId()).size() == 1);
		assertEquals(0, shadowOf(notifications).size());

		// outside the quiet hours the same kind of reply notifies
		MessageAvoidActivity open = Robolectric.buildActivity(MessageAvoidActivity.class).setup().get();
		((ToggleButton) open.findViewById(R.id.toggle_message_avoid)).performClick();
		// Switching off and leaving uploads 0. The next reply, fetched in the same hour, posts the
		// first notification.
		open.onBackPressed();
		waitFor(() -> quietAtServer() == 0);
		register("又一位" + System.nanoTime() % 1000);
		reply(topicId, "同意");
		login(myPhone);
		Robolectric.buildIntentService(BackgroundService.class, new Intent().putExtra("command", 2)).create().handleIntent();
		waitFor(() -> shadowOf(notifications).size() == 1);
	}

	/** An inbox recreated by a configuration change and then left is the last one: with no main screen, the splash starts. */
	@Test
	public void leavingARecreatedInboxStartsTheSplash() throws Exception {
		ReflectionHelpers.setStaticField(MessageActivity.class, "activeInstanceCount", 0); // forgets inboxes other cases left open
		// `recreate()` replaces the inbox with a new instance. Finishing that instance, with the
		// count reset and no main screen, starts the splash.
		MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().recreate().get();
		inbox.finish();
		assertEquals(SplashActivity.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
	}

	/** The older notice screen lists the notices fetched into the database; tapping one marks it read. */
	@Test
	public void olderNoticeScreenListsTheStoredNotices() throws Exception {
		String me = register("老通知" + System.nanoTime() % 1000);
		server.postNotice("customNotice", me, "本周打卡活动开始啦");
		// The notice is fetched into the database first, so this older screen only reads what is
		// stored.
		Robolectric.buildIntentService(BackgroundService.class, new Intent().putExtra("command", 2)).create().handleIntent();
		waitFor(() -> MessageDB.getNoticesMessageUnRead(me) == 1);
		NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		final ListView list = ((MqSuperListview) notices.findViewById(R.id.noticeLv)).getList();
		waitFor(() -> list.getChildCount() > 0);
		assertEquals("本周打卡活动开始啦", ((TextView) list.getChildAt(0).findViewById(R.id.message_content)).getText().toString());
		// A click at position 0 marks the notice read, and the unread count drops to 0.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(0, MessageDB.getNoticesMessageUnRead(me));
	}
}
