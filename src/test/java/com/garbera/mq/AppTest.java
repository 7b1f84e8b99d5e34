package com.garbera.mq;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbera.mq.common.Config;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.BaseMainActivity;
import com.garbera.mq.widget.SearchBar;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.MqStubServer;

/**
 * Base of the job tests: one backend stand-in for the whole run, the app's addresses pointed at it
 * before the app starts, and a wait that runs the main looper while Volley talks to the server.
 */
public abstract class AppTest {

	protected static MqStubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server != null) {
			return;
		}
		server = new MqStubServer(0);
		server.start();
		String base = "http://127.0.0.1:" + server.port() + "/";
		System.setProperty("mq.serverurl", base + "3.4/");
		System.setProperty("mq.widgeturl", base + "2.1/");
		System.setProperty("mq.qiniu.uphost", "http://127.0.0.1:" + server.uploadPort() + "/qn/up");
		System.setProperty("mq.patchurl", base);
		System.setProperty("mq.wxapi", base);
	}

	/** The device is online (Robolectric starts with background data off, which the app reads as no network). */
	@Before
	public void deviceOnline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setBackgroundDataSetting(true);
	}

	/**
	 * Runs the main looper until the condition holds, or fails after twenty seconds. A condition that
	 * throws (an answer not there yet) counts as not holding; at the time-out its last error is thrown.
	 */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Exception last = null;
			try {
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
			} catch (Exception e) {
				last = e;
			}
			if (System.currentTimeMillis() > end) {
				if (last != null) {
					throw last;
				}
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Follows the activity the given one started (waiting for it), and sets it up. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Sends one request through the app's network layer and waits for the server's answer. */
	protected static JsonObject call(Consumer<CallBack> request) throws Exception {
		final JsonObject[] answer = {null};
		request.accept(new CallBack() {
			@Override
			public void parse(JsonObject root) {
				answer[0] = root;
			}
		});
		waitFor(() -> answer[0] != null);
		return answer[0];
	}

	/** What the stand-in answers the logged-in user for a GET, as JSON text. */
	protected static String get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(Config.SERVERURL + path).openConnection();
		c.setRequestProperty("Authorization", "bearer " + com.garbera.mq.util.PrefManager.getInstance().get().getString("token", ""));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Taps a tab of the main screen: 0 [Today], 1 [Community], 2 [Discover], 3 [Me] (Robolectric's TabHost keeps its tab views without their click listeners). */
	protected static void tab(Activity main, int index) {
		BaseMainActivity.getTabHost((BaseMainActivity) main).setCurrentTab(index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types a word in a search bar and taps its search button. */
	protected static void search(SearchBar bar, String word) {
		bar.setSearchKey(word);
		bar.getChildAt(1).performClick();
	}

	/** Clicks the text view showing exactly that text in a view tree (a dialog's row, a menu entry). */
	protected static boolean tapText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root.performClick();
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (tapText(((ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
