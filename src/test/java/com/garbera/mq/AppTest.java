package com.garbera.mq;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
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

	/** Runs the main looper until the condition holds, or fails after ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}
}
