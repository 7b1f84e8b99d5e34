package com.garbera.mq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.garbera.mq.manager.AndFixManager;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.service.MqBackgroundService;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.me.SettingActivity;
import com.garbera.mq.widget.dialog.MqConfirmDialog;
import com.garbera.mq.widget.dialog.MqUpdateDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start-up and background jobs: application set-up, activation, updates. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The next service the app started of the given type (others are skipped). */
	static Intent started(Class<? extends Service> type) {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			if (intent.getComponent().getClassName().equals(type.getName())) {
				return intent;
			}
		}
		throw new AssertionError(type.getSimpleName() + " was not started");
	}

	/** Waits until the app starts BackgroundService with the given command (other starts are skipped). */
	static Intent command(int command) throws Exception {
		Intent[] found = {null};
		waitFor(() -> {
			for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
				if (i.getComponent().getClassName().equals(BackgroundService.class.getName()) && i.getIntExtra("command", 0) == command) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Runs a started service as the system would: create, then hand it the intent. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static void run(Intent intent) throws Exception {
		Class type = Class.forName(intent.getComponent().getClassName());
		Robolectric.buildService(type, intent).create().startCommand(0, 1);
	}

	/** The application's set-up reads the server's flags and starts the background services. */
	@Test
	public void appStartSetsUpTheApp() throws Exception {
		PrefManager.getInstance().remove("isOpenShop"); // (the preferences outlive a test)
		waitFor(() -> PrefManager.getInstance().get().contains("isOpenShop"));
		assertEquals(1, PrefManager.getInstance().get().getInt("isOpenShop", 0)); // the stand-in has prize activities
		assertTrue(ImageLoader.getInstance().isInited());
		assertEquals(3, started(BackgroundService.class).getIntExtra("command", 0));
		assertNotNull(started(MqBackgroundService.class));
		assertNotNull(app().getSharedPreferences("mipush", 0).getString("regId", null));
	}

	/** The start-up service activates the device once at the stand-in. */
	@Test
	public void startServiceActivatesTheDevice() throws Exception {
		PrefManager.getInstance().remove("isActive"); // a fresh install (the preferences outlive a test)
		run(started(BackgroundService.class));
		waitFor(() -> !PrefManager.getInstance().get().getBoolean("isActive", true));
		assertEquals(36, PrefManager.getInstance().get().getString("uuid", "").length());
	}

	/** After an upgrade the start-up service reports the phone again and keeps the new version. */
	@Test
	public void afterAnUpgradeTheStartReportsThePhone() throws Exception {
		PrefManager.getInstance().setInt("mq_version_code", 33000);
		run(started(BackgroundService.class));
		waitFor(() -> PrefManager.getInstance().get().getInt("mq_version_code", 0) == 34000);
	}

	/** Settings' version check says the app is up to date until a newer release is published, then opens the update dialog; "later" on a forced update asks again. */
	@Test
	public void versionCheckFromSettingsFindsANewerRelease() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.setting_update).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("已经是最新版本了呢"));
		assertFalse(PrefManager.getInstance().get().getBoolean("has_new_version", true));

		server.publishRelease("3.4.1", 1, "修复了记录同步");
		UpdateResponse update = new UpdateResponse();
		UmengUpdateAgent.setNextResult(update);
		settings.findViewById(R.id.setting_update).performClick();
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		assertEquals(MqUpdateDialog.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		assertEquals("修复了记录同步", update.updateLog);

		server.publishRelease("3.10", 2, "旧版本已停用");
		UmengUpdateAgent.setNextResult(new UpdateResponse());
		settings.findViewById(R.id.setting_update).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MqConfirmDialog.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	/** The patch check finds no patch at start; a patch published for the app's version is downloaded, kept by the patch manager and not fetched again. */
	@Test
	public void publishedPatchIsDownloadedAndKept() throws Exception {
		PrefManager.getInstance().remove("andfixhash"); // (the preferences outlive a test)
		waitFor(() -> "".equals(PrefManager.getInstance().get().getString("andfixhash", null)));
		byte[] patch = "patched methods".getBytes(StandardCharsets.UTF_8);
		server.publishPatch(34000, patch);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AndFixManager.getInstance().init(app());
		waitFor(() -> PrefManager.getInstance().get().getString("andfixhash", "").length() == 32);
		File[] kept = new File(app().getFilesDir(), "apatch").listFiles();
		assertEquals(1, kept.length);
		assertArrayEquals(patch, Files.readAllBytes(kept[0].toPath()));
	}
}
