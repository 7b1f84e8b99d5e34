/*
 * Robolectric tests that drive the account screens end to end against a local HTTP server from
 * AppTest. Helpers set up state by calling the server directly: newPhone makes an 11-digit number,
 * newAccount registers it, and call sends raw requests. Each test then clicks through the screens,
 * following each one with next, and checks three things: the stored user in UserDB, the token in
 * PrefManager, and what the server now answers. The phones counter, the preferences, the user
 * database and the server are shared by all tests, so each test creates its own fresh phone or
 * account.
 */
package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.garbera.mq.common.Config;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.SplashActiveActivity;
import com.garbera.mq.view.activity.SplashActivity;
import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.auth.LoginActivityNew;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;
import com.garbera.mq.view.activity.auth.RetrievePwActivity;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;
import com.garbera.mq.view.activity.me.AboutExpertActivity;
import com.garbera.mq.view.activity.me.AccountManagerActivity;
import com.garbera.mq.view.activity.me.ExpertAuthenticateActivity;
import com.garbera.mq.view.activity.me.SetNicknameActivity;
import com.garbera.mq.view.activity.me.SetPasswordActivity;
import com.garbera.mq.view.activity.me.SetThirdPartyNicknameActivity;
import com.garbera.mq.view.activity.me.ShowIconActivity;
import com.garbera.mq.view.activity.me.SyncNewActivity;
import com.garbera.mq.view.activity.me.UserInfoActivity;
import com.garbera.mq.widget.MQEditTextGroup;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqDialogNew;
import com.garbera.mq.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account and identity jobs: start screen, log in, register, reset, sync, log out, profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AppTest {

	/**
	 * Shared by all tests in the run; each newPhone call raises it by one.
	 */
	private static int phones = 0;

	static String newPhone() {
		// Precedence makes the third digit 1 + (++phones % 9), so it runs from 1 to 9: the first
		// call gives "132", the ninth "131". Eight zero-padded digits from the microsecond clock
		// follow, for 11 digits in all.
		return String.format("13%d%08d", 1 + ++phones % 9, System.nanoTime() / 1000 % 100000000);
	}

	/** A phone account registered at the stand-in, as another device would have made it. */
	static String newAccount(String password) throws Exception {
		// The verify call makes the server issue an SMS code, which lastCode reads back so
		// register can use it. The phone doubles as account name, and the nickname is "n" plus the
		// phone.
		String phone = newPhone();
		call("verify", "{\"phone\":\"" + phone + "\"}");
		call("register", "{\"account\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone)
				+ "\",\"nickname\":\"n" + phone + "\",\"password\":\"" + password + "\"}");
		return phone;
	}

	static JsonObject call(String path, String body) throws Exception {
		// Sends the request without an Authorization header.
		return call(path, body, null);
	}

	/** POSTs body (GETs without one) to the stand-in; an HTTP error answers {"status": code}. */
	static JsonObject call(String path, String body, String token) throws Exception {
		// Every path sits under the "/3.4/" prefix on the server's port.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/3.4/" + path).openConnection();
		if (token != null) {
			c.setRequestProperty("Authorization", "Bearer " + token);
		}
		if (body != null) {
			// With a body the request is a POST; without one HttpURLConnection keeps its default
			// GET.
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Error codes are returned as {"status": code} because getInputStream throws on 4xx and
		// 5xx. logOut relies on this to read a 401.
		if (c.getResponseCode() >= 400) {
			JsonObject error = new JsonObject();
			error.addProperty("status", c.getResponseCode());
			return error;
		}
		try (InputStream in = c.getInputStream()) {
			// The whole body must be a JSON object; anything else throws here.
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** Logs a new account in through LoginActivity, as its user would; answers the phone. */
	static String logIn(String password) throws Exception {
		// The password is used twice: once to register the new account, then to type into the
		// login screen.
		return logIn(newAccount(password), password);
	}

	static String logIn(String phone, String password) throws Exception {
		// setup() runs the activity through create, start and resume before any typing.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.account_group, phone);
		type(login, R.id.password_group, password);
		login.findViewById(R.id.login_button).performClick();
		waitFor(login::isFinishing);
		// The loop body is empty: each call removes one queued intent until none remain.
		while (shadowOf(login).getNextStartedActivity() != null) {
			// the screens the login opened (goal wizard or sync) are not followed here
		}
		return phone;
	}

	static String token() {
		// Falls back to "" when no token is stored; the tests compare against "" to detect a
		// logged-out user.
		return PrefManager.getInstance().get().getString("token", "");
	}

	/** Clicks the view under root that shows text. */
	static void clickText(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
		// the assertion fails with the missing text when no view matches.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertFalse("no view shows " + text, found.isEmpty());
		// Only the first match is clicked.
		found.get(0).performClick();
	}

	static void type(Activity a, int group, String text) {
		MQEditTextGroup g = (MQEditTextGroup) a.findViewById(group);
		// Focus is moved to the group's inner field first, as a tap would, and then the text is
		// set through the group.
		shadowOf(a).setCurrentFocus(g.getEditText());
		g.setText(text);
	}

	/** The start screen's "log in" leads to LoginActivity, which logs in at oauth/token. */
	@Test
	public void logInFromTheStartScreen() throws Exception {
		String phone = newAccount("secret1");
		CheckLoginActivity start = Robolectric.buildActivity(CheckLoginActivity.class).setup().get();
		// The start screen's item_email entry opens the password login screen.
		start.findViewById(R.id.item_email).performClick();
		final LoginActivity login = next(start, LoginActivity.class);
		type(login, R.id.account_group, phone);
		type(login, R.id.password_group, "secret1");
		login.findViewById(R.id.login_button).performClick();
		// This account has no goal on the server, so after login it goes on to the sex-and-age
		// goal screen rather than the sync.
		next(login, SexAgeSettingActivity.class);
		// A successful login stores a 128-character token.
		assertEquals(128, PrefManager.getInstance().get().getString("token", "").length());
		assertEquals(phone, UserDB.getById(MqHelper.getUserId()).getPhone());
	}

	/** A wrong password shows the server's message and leaves the user logged out. */
	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		String phone = newAccount("secret1");
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.account_group, phone);
		type(login, R.id.password_group, "wrong12");
		login.findViewById(R.id.login_button).performClick();
		// Waits for any toast at all, then checks that it carries the server's wrong-password
		// message.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		// No screen was started, so the user stays on the login screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** QQ sign-in logs a new user in through oauth/thirdParty, who then picks a nickname. */
	@Test
	public void qqSignInAndPickANickname() throws Exception {
		// The QQ SDK's next login answers with this JSON; the openid gets a fresh newPhone value
		// so each run signs in a user the server has not seen.
		Tencent.setNextResult(new JSONObject().put("openid", "qq" + newPhone()).put("access_token", "t")
				.put("expires_in", "7200").put("nickname", "qqname").put("figureurl_qq_2", "http://127.0.0.1/i.png"));
		final CheckLoginActivity start = Robolectric.buildActivity(CheckLoginActivity.class).setup().get();
		start.findViewById(R.id.iv_login_qq_inside).performClick();
		final SetThirdPartyNicknameActivity nick = next(start, SetThirdPartyNicknameActivity.class);
		// The provider is stored as soon as the third-party login returns, before any nickname is
		// chosen.
		assertEquals("qq", UserDB.getById(MqHelper.getUserId()).getProvider());
		// substring(3) drops "13" and the third digit, leaving 8 digits, so the name has 9
		// characters.
		String name = "q" + newPhone().substring(3);
		((EditText) nick.findViewById(R.id.etNickname)).setText(name);
		nick.findViewById(R.id.ok).performClick();
		// Saving the nickname leads straight on to the phone-binding screen.
		final PhoneRegisterActivity bind = next(nick, PhoneRegisterActivity.class);
		assertEquals(name, UserDB.getById(MqHelper.getUserId()).getNickname());
		// It then binds a phone (phone/bind/verify, account/bind with a password).
		String phone = newPhone();
		type(bind, R.id.phone_input_group, phone);
		bind.findViewById(R.id.next_button).performClick();
		final CaptchaConfrimActivity code = next(bind, CaptchaConfrimActivity.class);
		((EditText) code.findViewById(R.id.captcha_input)).setText(server.lastCode(phone));
		type(code, R.id.password_group, "secret1");
		code.findViewById(R.id.submit_button).performClick();
		next(code, SexAgeSettingActivity.class);
		// The bound phone and its password now log in directly at the server.
		assertEquals(1, call("oauth/token", "{\"account\":\"" + phone + "\",\"password\":\"secret1\"}").get("result").getAsInt());
	}

	/** WeChat answers through WXEntryActivity; its code buys the account at WeChat's API, then oauth/thirdParty. */
	@Test
	public void weChatSignIn() throws Exception {
		SendAuth.Resp resp = new SendAuth.Resp();
		// A fresh code makes the server create a new user; the nickname it derives is "微信" plus
		// this code.
		resp.code = newPhone();
		WXAPIFactory.setNextResult(resp);
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.iv_login_wechat_inside).performClick();
		// The click starts its intent on the application, not on the login screen, so the intent
		// is read from the application's shadow.
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Building WXEntryActivity from that intent delivers the queued auth response back to the
		// app.
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		next(login, SetThirdPartyNicknameActivity.class);
		assertEquals("微信" + resp.code, UserDB.getById(MqHelper.getUserId()).getNickname());
		assertEquals("wechat", UserDB.getById(MqHelper.getUserId()).getProvider());
	}

	/** Register with a phone: verify sends a code, register with it logs the new user in. */
	@Test
	public void registerWithPhoneAndCode() throws Exception {
		CheckLoginActivity start = Robolectric.buildActivity(CheckLoginActivity.class).setup().get();
		// The item_clublogin entry opens phone registration.
		start.findViewById(R.id.item_clublogin).performClick();
		final PhoneRegisterActivity reg = next(start, PhoneRegisterActivity.class);
		String phone = newPhone();
		type(reg, R.id.phone_input_group, phone);
		reg.findViewById(R.id.next_button).performClick();
		final CaptchaConfrimActivity code = next(reg, CaptchaConfrimActivity.class);
		((EditText) code.findViewById(R.id.captcha_input)).setText(server.lastCode(phone));
		// "r", 8 digits and "abc" make a 12-character nickname, and "secret123456" is also 12
		// characters long.
		type(code, R.id.nickname_group, "r" + phone.substring(3) + "abc");
		type(code, R.id.password_group, "secret123456");
		// both fields are full: typing over a selection replaces it
		((MQEditTextGroup) code.findViewById(R.id.nickname_group)).getEditText().getText().replace(9, 12, "xyz");
		((MQEditTextGroup) code.findViewById(R.id.password_group)).getEditText().getText().replace(6, 12, "1");
		code.findViewById(R.id.submit_button).performClick();
		next(code, SexAgeSettingActivity.class);
		assertEquals(phone, UserDB.getById(MqHelper.getUserId()).getPhone());
		assertEquals("r" + phone.substring(3) + "xyz", UserDB.getById(MqHelper.getUserId()).getNickname());
		// The password the server stored is the edited "secret1", not the typed "secret123456".
		assertEquals(1, call("oauth/token", "{\"account\":\"" + phone + "\",\"password\":\"secret1\"}").get("result").getAsInt());
		assertEquals(128, PrefManager.getInstance().get().getString("token", "").length());
	}

	/** Forget sends a code, reset sets the new password, which then logs in. */
	@Test
	public void resetAForgottenPassword() throws Exception {
		String phone = newAccount("oldpass1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forget_button).performClick();
		// The login screen's forget button opens the password retrieval screen.
		final RetrievePwActivity retrieve = next(login, RetrievePwActivity.class);
		((EditText) retrieve.findViewById(R.id.account_input)).setText(phone);
		retrieve.findViewById(R.id.submit_button).performClick();
		final CaptchaConfrimActivity code = next(retrieve, CaptchaConfrimActivity.class);
		((EditText) code.findViewById(R.id.captcha_input)).setText(server.lastCode(phone));
		type(code, R.id.password_group, "newpass1");
		code.findViewById(R.id.submit_button).performClick();
		waitFor(code::isFinishing);
		// After the reset, the login screen that is still open shows the phone in its account
		// field.
		assertEquals(phone, ((MQEditTextGroup) login.findViewById(R.id.account_group)).getText());
		assertEquals(1, call("oauth/token", "{\"account\":\"" + phone + "\",\"password\":\"newpass1\"}").get("result").getAsInt());
	}

	/** Logs in through LoginActivity to a new account whose goal the server holds, so that the login leads to the sync. */
	static LoginActivity logInToAccountWithAGoal() throws Exception {
		String phone = newAccount("secret1");
		// The token comes from the message object of a direct oauth/token call.
		String token = call("oauth/token", "{\"account\":\"" + phone + "\",\"password\":\"secret1\"}")
				.getAsJsonObject("message").get("token").getAsString();
		// Stores a goal for the account on the server, so that the app's login then leads to the
		// sync screen.
		call("synchronous/goal", "{\"code\":\"g1\",\"goalWeight\":\"56\",\"startWeight\":\"63\",\"height\":\"165\",\"sex\":0,\"degree\":2,\"days\":98,"
				+ "\"activyIntensity\":1,\"birthday\":631152000000,\"status\":0}", token);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.account_group, phone);
		type(login, R.id.password_group, "secret1");
		login.findViewById(R.id.login_button).performClick();
		// Returns right after the click; each caller decides how to follow the login.
		return login;
	}

	/** Logging in to an account with a goal syncs it; the visitor's weight is merged into the account; Today shows the goal's plan. */
	@Test
	public void firstSyncMergesVisitorData() throws Exception {
		MyWeight visitor = new MyWeight();
		visitor.setUserId("visitor");
		visitor.setWeight("60Kg");
		visitor.setCreated_at(new Date());
		// The weight is saved under user "visitor" before any login, as a visitor's data would be.
		WeightDB.updateWeight(visitor);
		final LoginActivity login = logInToAccountWithAGoal();
		final SyncNewActivity sync = next(login, SyncNewActivity.class);
		// Confirms the sync screen's first dialog, then waits for the second dialog and presses
		// its button.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MqDialogNew);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new_btn).performClick();
		MainActivity main = next(sync, MainActivity.class);
		// The visitor row has moved: none is left under "visitor" and one belongs to the account.
		assertEquals(0, WeightDB.getMyWeights("visitor").size());
		assertEquals(1, WeightDB.getMyWeights(MqHelper.getUserId()).size());
		assertEquals("56", GoalDB.getVisitorOrLoginGoal().getGoalWeight());
		View today = main.findViewById(R.id.recommend_pager2).getRootView();
		// 90千卡 is the exercise target shown on Today for the goal that was synced from the server.
		assertEquals("90千卡", GoalFoodTest.summary(today, "运动目标"));
		assertEquals(GoalDB.getVisitorOrLoginGoal().getIntakePerDay() + "千卡", GoalFoodTest.summary(today, "饮食计划"));
	}

	/** A login sync that the server fails offers to retry or log out, and the next launch asks to log in again. */
	@Test
	public void failedFirstSyncLeadsBackToTheStartScreen() throws Exception {
		final LoginActivity login = logInToAccountWithAGoal();
		// Waits until the login has queued its next screen, so the login itself used the working
		// path.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		String up = Config.SERVERURL;
		// Points the app's server URL at a path the server does not serve.
		Config.SERVERURL = up.replace("/3.4/", "/down/"); // the stand-in answers 404 to each call of the sync
		try {
			next(login, SyncNewActivity.class);
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof MqDialog);
		} finally {
			// Restored in finally, so later tests use the working path even if the wait throws.
			Config.SERVERURL = up;
		}
		// Clicks the dialog's text, which also checks that the dialog shows the retry-or-log-out
		// message.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "啊哦...好像出了点小问题，点击重试或者退出重新登录~");
		// The failed sync is recorded on the stored user as isSyncFail 1.
		assertEquals(Integer.valueOf(1), UserDB.getById(MqHelper.getUserId()).getIsSyncFail());
		// A fresh launch passes through SplashActiveActivity to the start screen instead of the
		// main screen.
		next(next(Robolectric.buildActivity(SplashActivity.class).setup().get(), SplashActiveActivity.class), CheckLoginActivity.class);
	}

	/** Log out from UserInfoActivity: GET logout ends the token, the stored user and token are cleared. */
	@Test
	public void logOut() throws Exception {
		logIn("secret1");
		// The token is kept so that the server can be asked about it after the logout.
		String token = token();
		final UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		info.findViewById(R.id.exit).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退(→_→)");
		waitFor(info::isFinishing);
		assertEquals("", token());
		assertEquals("visitor", MqHelper.getUserId());
		// The server refuses the old token, so call returns {"status": 401}.
		assertEquals(401, call("loginUserInfo", null, token).get("status").getAsInt());
	}

	/** A 401 from the server logs the user out and asks to log in again. */
	@Test
	public void unauthorizedLogsOut() throws Exception {
		logIn("secret1");
		// Ends the token on the server while the app still holds it, so the app's next authorized
		// request gets a 401.
		call("logout", null, token());
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> "您已登出，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", token());
		ArrayList<String> started = new ArrayList<String>();
		// Drains every queued intent, since the login screen need not be the first one started.
		for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
			started.add(i.getComponent().getClassName());
		}
		assertTrue(started.toString(), started.contains(LoginActivity.class.getName()));
	}

	/** From UserInfoActivity's 账号绑定, bind a Weibo account in AccountManagerActivity (account/bind type 4), then unbind it; unbind the mail (type 1) of an account logged in by phone. */
	@Test
	public void bindAndUnbindWeibo() throws Exception {
		String phone = newPhone();
		// This account is registered with a mail address and no phone; its token comes from the
		// register answer.
		String mailToken = call("register", "{\"mail\":\"m" + phone + "@example.com\",\"nickname\":\"m" + phone + "\",\"password\":\"secret1\"}")
				.getAsJsonObject("message").get("token").getAsString();
		call("verify", "{\"phone\":\"" + phone + "\"}");
		// Binds the phone to the mail account with a fresh code, so the same account can then log
		// in by phone.
		call("account/bind", "{\"type\":1,\"phone\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone) + "\"}", mailToken);
		logIn(phone, "secret1");
		Bundle weibo = new Bundle();
		// A fresh uid each run keeps the Weibo account unbound on the server.
		weibo.putString("uid", "wb" + newPhone());
		weibo.putString("access_token", "t");
		weibo.putString("expires_in", "7200");
		weibo.putString("userName", "wbname");
		// The Weibo SSO handler's next authorization answers with this bundle.
		SsoHandler.setNextResult(weibo);
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		info.findViewById(R.id.profile).performClick();
		final AccountManagerActivity manager = next(info, AccountManagerActivity.class);
		final Button button = (Button) manager.findViewById(R.id.am_weibo_btn);
		button.performClick();
		// The button reads "解绑" once the binding has landed and "绑定" again after the unbind.
		waitFor(() -> "解绑".contentEquals(button.getText()));
		assertEquals("wbname", UserDB.getById(MqHelper.getUserId()).getWeibo());
		button.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> "绑定".contentEquals(button.getText()));
		assertNull(UserDB.getById(MqHelper.getUserId()).getWeibo());
		// The server now answers JSON null for the account's weibo field.
		assertTrue(call("loginUserInfo", null, token()).getAsJsonObject("message").get("weibo").isJsonNull());
		manager.findViewById(R.id.am_mail_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		// Unbinding the mail hides its row on the account screen.
		waitFor(() -> manager.findViewById(R.id.mail_layout).getVisibility() == View.GONE);
		assertNull(UserDB.getById(MqHelper.getUserId()).getMail());
	}

	/** The device's media store lists one picture, at path. */
	static void albumHolds(String path) {
		// Registered under the MediaStore authority, so the app's media queries reach this
		// provider instead of a real one.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				// The cursor keeps the caller's projection; RowBuilder.add by name skips any
				// column the projection lacks.
				MatrixCursor c = new MatrixCursor(projection);
				// Only the external images URI gets the row; queries on any other URI return an
				// empty cursor.
				if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
					c.newRow().add(MediaStore.Images.Media.DATA, path).add(MediaStore.Images.Media.SIZE, new java.io.File(path).length())
							.add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
				}
				return c;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public String getType(Uri uri) {
				return "image/png";
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
	}

	/** From UserInfoActivity, change the nickname, the password, and the avatar (uploaded to the stand-in, then setUserIcon). */
	@Test
	public void editProfile() throws Exception {
		String phone = logIn("secret1");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		info.findViewById(R.id.change_info).performClick();
		final SetNicknameActivity nick = next(info, SetNicknameActivity.class);
		((EditText) nick.findViewById(R.id.nickname)).setText("e" + phone.substring(3));
		nick.findViewById(R.id.btn_nickname_save).performClick();
		waitFor(nick::isFinishing);
		assertEquals("e" + phone.substring(3), UserDB.getById(MqHelper.getUserId()).getNickname());

		info.findViewById(R.id.setting_reset_psd).performClick();
		final SetPasswordActivity pwd = next(info, SetPasswordActivity.class);
		((EditText) pwd.findViewById(R.id.etOldPassword)).setText("secret1");
		((EditText) pwd.findViewById(R.id.etNewPassword)).setText("secret9");
		pwd.findViewById(R.id.tvRight).performClick();
		waitFor(pwd::isFinishing);
		// The server accepts the new password, so the change reached it.
		assertEquals(1, call("oauth/token", "{\"account\":\"" + phone + "\",\"password\":\"secret9\"}").get("result").getAsInt());

		info.findViewById(R.id.avatar_image).performClick();
		final ShowIconActivity icon = next(info, ShowIconActivity.class);
		icon.findViewById(R.id.ll_pick).performClick();
		// The provider is registered after the click but before next builds the album, which is
		// when the album queries it.
		albumHolds(CommunityTest.picture());
		// Only peeks, so next can still take the intent; it is kept to carry the album's result
		// back to the icon screen.
		Intent open = shadowOf(icon).peekNextStartedActivity();
		CustomGalleryActivity album = next(icon, CustomGalleryActivity.class);
		GridView grid = (GridView) album.findViewById(R.id.gridview);
		// Two children: position 0 is the camera cell and position 1 is the picture.
		waitFor(() -> grid.getChildCount() == 2); // the camera cell, then the picture
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent crop = shadowOf(album).getNextStartedActivity(); // the device's crop screen writes the picture where it is told
		// Copies the crop input to its EXTRA_OUTPUT path, doing what the device's crop screen
		// would.
		Files.copy(Paths.get(crop.getData().getPath()), Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()),
				StandardCopyOption.REPLACE_EXISTING);
		// RESULT_OK from the crop makes the album finish with its own result.
		shadowOf(album).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertTrue(album.isFinishing());
		// Hands the album's result code and data to the icon screen under its original request
		// intent.
		shadowOf(icon).receiveResult(open, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		icon.findViewById(R.id.ll_confirm).performClick();
		waitFor(icon::isFinishing);
		String url = UserDB.getById(MqHelper.getUserId()).getIcon();
		CommunityTest.assertPicture(url);
		// Polls the server until the profile icon matches the URL stored locally.
		waitFor(() -> { // (the profile has no icon until setUserIcon lands)
			com.google.gson.JsonElement at = call("loginUserInfo", null, token()).getAsJsonObject("message").getAsJsonObject("profile").get("icon");
			return at != null && at.isJsonPrimitive() && url.equals(at.getAsString());
		});
	}

	/** The phone turns while the camera takes the new avatar; the rebuilt album still sends the photo on to be cropped. */
	@Test
	public void avatarFromTheCameraSurvivesARebuiltAlbum() throws Exception {
		ShowIconActivity icon = Robolectric.buildActivity(ShowIconActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShowIconActivity.class).putExtra("canchange", true)).setup().get();
		icon.findViewById(R.id.ll_pick).performClick();
		albumHolds(CommunityTest.picture());
		// The album is built directly so its controller can recreate it later.
		ActivityController<CustomGalleryActivity> album = Robolectric.buildActivity(CustomGalleryActivity.class, shadowOf(icon).getNextStartedActivity()).setup();
		GridView grid = (GridView) album.get().findViewById(R.id.gridview);
		waitFor(() -> grid.getChildCount() == 2);
		// Position 0 is the camera cell, which starts a capture intent with an output URI.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent camera = shadowOf(album.get()).getNextStartedActivity();
		// Writes the picture to the camera's output path, as the camera app would.
		Files.copy(Paths.get(CommunityTest.picture()), Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()),
				StandardCopyOption.REPLACE_EXISTING);
		// Recreating the album stands for a rotation; the result then reaches the new instance.
		album.recreate();
		shadowOf(album.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent crop = shadowOf(album.get()).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop reads the camera's output URI, so the rebuilt album kept the path across the
		// recreation.
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
	}

	/** AboutExpertActivity reads GET expert; "apply" opens the form, whose submit posts expert. */
	@Test
	public void applyForExpert() throws Exception {
		logIn("secret1");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		// The setting_remind row opens the expert page.
		info.findViewById(R.id.setting_remind).performClick();
		final AboutExpertActivity about = next(info, AboutExpertActivity.class);
		final View apply = about.findViewById(R.id.about_expert_apply);
		// The apply button stays hidden until the GET expert answer arrives.
		waitFor(() -> apply.getVisibility() == View.VISIBLE);
		apply.performClick();
		final ExpertAuthenticateActivity form = next(about, ExpertAuthenticateActivity.class);
		type(form, R.id.editTextGroupName, "张三");
		type(form, R.id.editTextGroupCard, "110101199001011234");
		type(form, R.id.editTextGroupIntro, "营养师");
		((EditText) form.findViewById(R.id.nutChatEditText)).setText("分享减脂经验");
		form.findViewById(R.id.tv_header_right).performClick();
		waitFor(form::isFinishing);
		JsonObject state = call("expert", null, token()).getAsJsonObject("message");
		// The application is recorded as expertStatus 2 on the server and as expert 2 in UserDB.
		assertEquals(2, state.get("expertStatus").getAsInt());
		assertEquals(Integer.valueOf(2), UserDB.getById(MqHelper.getUserId()).getExpert());
	}

	/** Rules the screens check before sending: an 11-digit phone to register, a valid nickname and password. */
	@Test
	public void screensRefuseInvalidInput() throws Exception {
		CheckLoginActivity start = Robolectric.buildActivity(CheckLoginActivity.class).setup().get();
		start.findViewById(R.id.item_clublogin).performClick();
		PhoneRegisterActivity reg = next(start, PhoneRegisterActivity.class);
		// Seven digits fail the 11-digit check before anything is sent, so the server issues no
		// code.
		type(reg, R.id.phone_input_group, "1380013");
		reg.findViewById(R.id.next_button).performClick();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		assertNull(server.lastCode("1380013"));

		String phone = newPhone();
		call("verify", "{\"phone\":\"" + phone + "\"}");
		CaptchaConfrimActivity code = Robolectric.buildActivity(CaptchaConfrimActivity.class,
				new Intent().putExtra("phoneNum", phone).putExtra("openType", 1)).setup().get();
		((EditText) code.findViewById(R.id.captcha_input)).setText(server.lastCode(phone));
		// A one-character nickname breaks the 2–12 rule.
		type(code, R.id.nickname_group, "x");
		type(code, R.id.password_group, "secret1");
		code.findViewById(R.id.submit_button).performClick();
		assertEquals("昵称为2-12位字母、数字或下划线", ShadowToast.getTextOfLatestToast());
		type(code, R.id.nickname_group, "r" + phone.substring(3));
		// The 9-character nickname passes, and the 3-character password then fails the 6–12 rule.
		type(code, R.id.password_group, "123");
		code.findViewById(R.id.submit_button).performClick();
		assertEquals("密码为6-12位字母、数字或下划线", ShadowToast.getTextOfLatestToast());
		// Neither submit reached register, so the server still answers result 1 to a verify for
		// this phone.
		assertEquals(1, call("verify", "{\"phone\":\"" + phone + "\"}").get("result").getAsInt());
	}

	/** The server's refusals reach the user: a wrong SMS code on register, a wrong old password. */
	@Test
	public void serverRefusalsShowTheirMessage() throws Exception {
		String phone = newPhone();
		call("verify", "{\"phone\":\"" + phone + "\"}");
		final CaptchaConfrimActivity code = Robolectric.buildActivity(CaptchaConfrimActivity.class,
				new Intent().putExtra("phoneNum", phone).putExtra("openType", 1)).setup().get();
		((EditText) code.findViewById(R.id.captcha_input)).setText("000000".equals(server.lastCode(phone)) ? "111111" : "000000");
		type(code, R.id.nickname_group, "r" + phone.substring(3));
		type(code, R.id.password_group, "secret1");
		code.findViewById(R.id.submit_button).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(code.isFinishing());

		logIn("secret1");
		// The password screen is built directly, once the new user is logged in.
		final SetPasswordActivity pwd = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
		((EditText) pwd.findViewById(R.id.etOldPassword)).setText("wrong12");
		((EditText) pwd.findViewById(R.id.etNewPassword)).setText("secret9");
		pwd.findViewById(R.id.tvRight).performClick();
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pwd.isFinishing());
	}

	/** A phone bound to another account can't be bound: the stand-in answers result 3, shown in a dialog. */
	@Test
	public void phoneOfAnotherAccountCannotBeBound() throws Exception {
		// The taken phone belongs to an account other than the one logged in on the next line.
		String taken = newAccount("secret1");
		logIn("secret1");
		AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
		manager.findViewById(R.id.am_phone_btn).performClick();
		PhoneRegisterActivity bind = next(manager, PhoneRegisterActivity.class);
		type(bind, R.id.phone_input_group, taken);
		bind.findViewById(R.id.next_button).performClick();
		// Waits for the dialog to be showing, not merely created.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MqDialogNew && ShadowDialog.getLatestDialog().isShowing());
		// Clicking by text also checks that the dialog shows the already-bound message.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该手机号已绑定其他账号");
		assertNull(shadowOf(bind).getNextStartedActivity());
	}

	/** A third-party sign-in the user cancels logs nobody in. */
	@Test
	public void cancelledSignInLogsNobodyIn() throws Exception {
		String before = token();
		final CheckLoginActivity start = Robolectric.buildActivity(CheckLoginActivity.class).setup().get();
		start.findViewById(R.id.iv_login_weibo_inside).performClick();
		waitFor(() -> "已取消授权".equals(ShadowToast.getTextOfLatestToast()));
		// The stored token is unchanged, so nobody was logged in.
		assertEquals(before, token());
		assertFalse(start.isFinishing());
	}

	/** The ShareSDK variant of the login screen logs an account in at oauth/token and closes. */
	@Test
	public void logInOnTheShareSdkLoginScreen() throws Exception {
		String phone = newAccount("secret1");
		// a screen that opened it with a callback earlier is not told of a login opened without one
		final boolean[] told = {false};
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		LoginActivityNew.enterActivity(caller, () -> told[0] = true);
		// The second enterActivity, with a null callback, is the one the login screen below
		// answers to.
		LoginActivityNew.enterActivity(caller, null);
		final LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
		type(login, R.id.etg_account, phone);
		type(login, R.id.etg_pwd, "secret1");
		login.findViewById(R.id.bt_login).performClick();
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The callback given by the first call is never run.
		assertFalse(told[0]);
		assertEquals(128, token().length());
		assertEquals(phone, UserDB.getById(MqHelper.getUserId()).getPhone());
	}
}
