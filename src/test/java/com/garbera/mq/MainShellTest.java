/*
 * Drives the main screen and push handling under Robolectric, using accounts made through HTTP
 * requests to the test server. `account` registers a phone and logs in through `post`, and the
 * returned token and `_id` let a test act for a second user, such as a fan who follows or replies.
 * Pushes are broadcast to the app, and `StartupTest.run(StartupTest.command(2))` then runs the
 * service's message fetch, which fills `MessageDB`. The app's database, preferences and shadowed
 * task list are shared between cases. That is why one case clears `on_receive` and sets the front
 * task itself.
 */
package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.common.Const;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.message.MessageActivity;
import com.garbera.mq.view.activity.pemometer.PedometerChangeNotifier;
import com.garbera.mq.view.fragment.discover.DiscoverFragment;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;
import com.garbera.mq.view.fragment.home.RecordFragment;
import com.garbera.mq.view.fragment.me.MeFragment;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen and push. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends AppTest {

	/** A request to the stand-in as another device would send it; answers the envelope's message. */
	static JsonObject post(String path, String token, String body) throws Exception {
		// `AccountTest.call` takes the body before the token, the reverse of this method's order.
		// A null token sends the request without a user, as the login in `account` does.
		return AccountTest.call(path, body, token).getAsJsonObject("message");
	}

	/** An account registered at the stand-in (its login answer: _id, token...), with its phone. */
	static JsonObject account() throws Exception {
		String phone = AccountTest.newAccount("secret1");
		// The login answer carries `_id` and `token`, which later posts use to act as this user.
		// The phone is added so that `PeopleTest.login` can log the app in as the same account.
		JsonObject user = post("oauth/token", null, "{\"account\":\"" + phone + "\",\"password\":\"secret1\"}");
		user.addProperty("phone", phone);
		return user;
	}

	/** The four tabs open their screens, the message badge follows the database, back asks before it exits. */
	@Test
	public void mainScreenTabsBadgeAndExit() throws Exception {
		// A fresh, logged-in account gives the main screen a user whose message count starts
		// empty.
		PeopleTest.login(AccountTest.newAccount("secret1"));
		ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = shell.get();
		// Index i of this array must match tab i, because the loop opens each tab by position and
		// checks the fragment type it shows.
		Class<?>[] screens = {RecordFragment.class, HomeGroupFragment.class, DiscoverFragment.class, MeFragment.class};
		for (int i = 0; i < 4; i++) {
			tab(main, i);
			assertTrue(screens[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)));
		}
		TextView badge = (TextView) main.findViewById(R.id.me_id_badge);
		// With no unread messages, the badge is hidden.
		assertEquals(View.GONE, badge.getVisibility());
		com.garbera.mq.data.dao.Message message = new com.garbera.mq.data.dao.Message();
		// Appending "m" to the user id gives an id unique to this new account, so `insertOrUpdate`
		// adds a row instead of updating an old one.
		message.set_id(MqHelper.getUserId() + "m");
		message.setUserId(MqHelper.getUserId());
		message.setType(3);
		MessageDB.insertOrUpdate(message);
		// The badge is refreshed only by this broadcast. Idling the main looper lets the receiver
		// run before the check, so one unread row reads as "1".
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("action_mq_message_update"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", badge.getText().toString());

		// Back does not finish the activity at once; it shows a confirmation dialog, whose text is
		// checked next.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("您确定要退出吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mq_dialog_message)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(main::isFinishing);
		// The fragment is looked up by its title tag before `destroy`, so its string form can be
		// searched for among the step counter's listeners afterward.
		Object record = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.today_title_str));
		shell.destroy(); // the step counter no longer calls the closed [Today] screen
		// This passes only if no entry in the listener array equals the fragment's `toString()`.
		assertFalse(Arrays.asList(PedometerChangeNotifier.getNotifier().getListenerList()).contains(record.toString()));
	}

	/** A push handed to the receiver makes the service fetch the notices (a new fan, an operator's announcement); they are stored and badged. */
	@Test
	public void pushFetchesNoticesIntoMessages() throws Exception {
		JsonObject me = account();
		JsonObject fan = account();
		PeopleTest.login(me.get("phone").getAsString());
		// The fan follows `me` by sending `me`'s `_id` with the fan's token. This creates one of
		// the two notices expected below.
		post("follow", fan.get("token").getAsString(), "{\"users\":\"" + me.get("_id").getAsString() + "\"}");
		server.postNotice("system", me.get("_id").getAsString(), "今晚十点系统维护");
		// Setting the package limits the broadcast to the app's own receivers. The push text
		// itself is not what gets stored; the notices come from the fetch that follows.
		Intent push = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage("com.garbera.mq");
		push.putExtra("content", "new notice");
		StartupTest.app().sendBroadcast(push);
		StartupTest.run(StartupTest.command(2));
		// Two unread messages are expected: the follow and the system notice.
		waitFor(() -> MessageDB.getTotalUnRead(MqHelper.getUserId()) == 2);
		com.garbera.mq.data.dao.Message system = MessageDB.getTopicAndDiaryMsg(MqHelper.getUserId()).get(0);
		assertEquals("今晚十点系统维护", system.getContent());
		assertEquals(Const.MessageStatus.SYSTEM_BRODCAST, (int) system.getType());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A main screen created after the fetch reads the count at setup, so no update broadcast
		// is needed.
		assertEquals("2", ((TextView) main.findViewById(R.id.me_id_badge)).getText().toString());
	}

	/** A reply to my topic opens the messages screen when the app is in the background, and is notified when it is in front. */
	@Test
	public void replyNoticeOpensMessagesOrIsNotified() throws Exception {
		JsonObject me = account();
		JsonObject fan = account();
		PeopleTest.login(me.get("phone").getAsString());
		// Takes the first group from the topic group listing (offset 0, size 1) as the place to
		// post the topic.
		String group = AccountTest.call("topicGroups?offset=0&size=1", null).get("message").getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();
		String topic = post("topicGroups/" + group + "/topics", me.get("token").getAsString(), "{\"title\":\"早餐吃什么\"}").get("_id").getAsString();
		String reply = "topics/" + topic + "/replies";
		post(reply, fan.get("token").getAsString(), "{\"content\":\"燕麦粥\"}");
		Intent push = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage("com.garbera.mq");
		StartupTest.app().sendBroadcast(push);
		StartupTest.run(StartupTest.command(2));
		// No front task has been set yet in this case, so the fetch opens the messages screen
		// instead of notifying.
		waitFor(() -> shadowOf(StartupTest.app()).peekNextStartedActivity() != null);
		assertEquals(MessageActivity.class.getName(), shadowOf(StartupTest.app()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(topic, MessageDB.getTopicAndDiaryMsg(MqHelper.getUserId()).get(0).getTopicId());

		// Puts `MainActivity` on top of the shadowed task list, so the app counts as being in
		// front for the second reply.
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		front.topActivity = new ComponentName(StartupTest.app(), MainActivity.class);
		shadowOf((ActivityManager) StartupTest.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
		PrefManager.getInstance().remove("on_receive"); // (set when the main screen resumes; the preferences outlive a test)
		post(reply, fan.get("token").getAsString(), "{\"content\":\"再加个鸡蛋\"}");
		StartupTest.app().sendBroadcast(push);
		StartupTest.run(StartupTest.command(2));
		NotificationManager notices = (NotificationManager) StartupTest.app().getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(notices).size() == 1);
		// The expected text joins "n", the fan's phone and a fixed suffix.
		assertEquals("n" + fan.get("phone").getAsString() + "回复了你",
				shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText().toString());
		// In front, the reply is shown as a notification only; no activity is started.
		assertTrue(shadowOf(StartupTest.app()).peekNextStartedActivity() == null);
	}
}
