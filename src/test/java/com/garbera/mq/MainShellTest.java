package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.view.activity.BaseMainActivity;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.view.fragment.discover.DiscoverFragment;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;
import com.garbera.mq.view.fragment.home.RecordFragment;
import com.garbera.mq.view.fragment.me.MeFragment;
import com.garbera.mq.widget.CustomFragmentTabHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen and push (J03, J06). */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends AppTest {

	private static int count = 0;

	/** Sends a request to the stand-in as another device would; answers the envelope's message. */
	static JsonObject post(String path, String token, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/3.4/" + path).openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("Authorization", "bearer " + token);
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
					.getAsJsonObject("message");
		}
	}

	/** An account registered at the stand-in (its login answer: _id, token...); its phone is the nickname. */
	static JsonObject account() throws Exception {
		String phone = "1370" + String.format("%07d", (System.nanoTime() / 1000 + count++) % 10000000);
		post("verify", "", "{\"phone\":\"" + phone + "\"}");
		JsonObject user = post("register", "", "{\"account\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone)
				+ "\",\"nickname\":\"u" + phone + "\",\"password\":\"secret1\"}");
		user.addProperty("phone", phone);
		return user;
	}

	/** Logs the account in through the app's own login. */
	static void logIn(JsonObject account) throws Exception {
		final boolean[] done = {false};
		UserManager.getInstance().login(account.get("phone").getAsString(), "secret1", new ILocalCallback<User>() {
			@Override
			public void onSucceed(User result) {
				done[0] = true;
			}

			@Override
			public void onFail(String message) {
			}
		});
		waitFor(() -> done[0]);
	}

	/** J03: the four tabs open their screens, the message badge follows the database, back asks before it exits. */
	@Test
	public void mainScreenTabsBadgeAndExit() throws Exception {
		logIn(account());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		CustomFragmentTabHost tabs = BaseMainActivity.getTabHost(main);
		Class<?>[] screens = {RecordFragment.class, HomeGroupFragment.class, DiscoverFragment.class, MeFragment.class};
		for (int i = 0; i < 4; i++) {
			tabs.setCurrentTab(i);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(screens[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)));
		}
		TextView badge = (TextView) main.findViewById(R.id.me_id_badge);
		assertEquals(View.GONE, badge.getVisibility());
		com.garbera.mq.data.dao.Message message = new com.garbera.mq.data.dao.Message();
		message.set_id("m1");
		message.setUserId(MqHelper.getUserId());
		message.setType(3);
		MessageDB.insertOrUpdate(message);
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("action_mq_message_update"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", badge.getText().toString());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("您确定要退出吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mq_dialog_message)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(main::isFinishing);
	}

	/** J06: a push handed to the receiver makes the service fetch the notices; they are stored and badged. */
	@Test
	public void pushFetchesNoticesIntoMessages() throws Exception {
		JsonObject me = account();
		JsonObject fan = account();
		logIn(me);
		post("follow", fan.get("token").getAsString(), "{\"users\":\"" + me.get("_id").getAsString() + "\"}");
		Intent push = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage("com.garbera.mq");
		push.putExtra("content", "new notice");
		StartupTest.app().sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = StartupTest.started(BackgroundService.class);
		while (service.getIntExtra("command", 0) != 2) {
			service = StartupTest.started(BackgroundService.class);
		}
		StartupTest.run(service);
		waitFor(() -> MessageDB.getTotalUnRead(MqHelper.getUserId()) == 1);
	}
}
