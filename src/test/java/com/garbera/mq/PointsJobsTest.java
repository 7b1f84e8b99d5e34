package com.garbera.mq;

import static com.garbera.mq.CommunityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garbera.mq.common.Config;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.net.MallNet;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.mq33000.scratch.ScratchDialog;
import com.garbera.mq.service.UmengFBPushIntentService;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.BaseMainActivity;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.diary.MissionDiaryActivity;
import com.garbera.mq.view.activity.discover.MallActivity;
import com.garbera.mq.view.activity.discover.MallDetailActivity;
import com.garbera.mq.view.activity.discover.TipsClassActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.activity.discover.tips.TipClassDetailActivity;
import com.garbera.mq.view.activity.group.score.MyAwardActivity;
import com.garbera.mq.view.activity.group.score.PayRecordActivity;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.garbera.mq.view.activity.group.score.ScoreActivity;
import com.garbera.mq.view.activity.group.score.ScoreDetailActivity;
import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;
import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;
import com.garbera.mq.view.activity.lottery.LotteryActivity;
import com.garbera.mq.view.activity.lottery.LotteryRecordActivity;
import com.garbera.mq.view.activity.me.AboutGarberaActivity;
import com.garbera.mq.view.activity.me.AppRecommendActivity;
import com.garbera.mq.view.activity.me.ChooseAddressActivity;
import com.garbera.mq.view.activity.me.ImagequalityActivity;
import com.garbera.mq.view.activity.me.MessageAvoidActivity;
import com.garbera.mq.view.activity.me.MyAddressActivity;
import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.view.activity.me.SettingActivity;
import com.garbera.mq.view.activity.me.UserHelpActivity;
import com.garbera.mq.view.activity.mission.MissionActivity;
import com.garbera.mq.view.activity.mission.MissionDetailActivity;
import com.garbera.mq.view.activity.mission.MissionDoneActivity;
import com.garbera.mq.view.activity.mission.MissionListActivity;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;
import com.garbera.mq.view.activity.mission.MissionSettingActivity;
import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;
import com.garbera.mq.view.fragment.discover.DiscoverFragment;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;
import com.garbera.mq.view.fragment.mission.AllFragment;
import com.garbera.mq.view.fragment.mission.CategoryFragment;
import com.garbera.mq.view.fragment.mission.TimeFragment;
import com.garbera.mq.widget.dialog.ScoreSigninDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.fb.ConversationActivity;
import com.umeng.fb.FeedbackAgent;

import antistatic.spinnerwheel.AbstractWheel;
import unnamed.ChooseAddressCallBack;
import unnamed.LotteryJsBridge;
import unnamed.MissionCategoryCallback;
import unnamed.ScoreLotteryJsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tips, missions, mall, points, prizes, the lucky wheel and settings. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest extends AppTest {

	/** Screens started by a test; destroyed after it, so none stays subscribed to the app's event bus. */
	private static final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<ActivityController<?>>();

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen.get();
	}

	@After
	public void destroyScreens() {
		for (ActivityController<?> screen : screens) {
			try {
				screen.pause().stop().destroy();
			} catch (RuntimeException alreadyGone) {
				// a screen that finished itself
			}
		}
		screens.clear();
	}

	/** Follows the activity the given one started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return start(type, next);
	}

	@Test
	public void tipsByTagThenCollectAndUncollect() throws Exception {
		login("tips1");
		TipsClassActivity tags = start(TipsClassActivity.class, null);
		final LinearLayout classes = (LinearLayout) tags.findViewById(R.id.tips_collection_category_container);
		waitFor(() -> classes.getChildCount() > 0);
		// the first class's first tag
		LinearLayout row = (LinearLayout) classes.getChildAt(0).findViewById(R.id.category_tags_row_1);
		row.getChildAt(0).performClick();
		TipClassDetailActivity list = follow(tags, TipClassDetailActivity.class);
		final ListView rows = TipClassDetailActivity.getTipsList(list).getList();
		waitFor(() -> TipClassDetailActivity.getTips(list).size() > 0);
		rows.performItemClick(null, 0, 0);
		final TipsDetailActivity tip = follow(list, TipsDetailActivity.class);
		String id = TipsDetailActivity.getTipId(tip);
		final WebView page = TipsDetailActivity.getWebView(tip);
		waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
		assertEquals(Config.SERVERURL + "public/webview/tips/" + id, shadowOf(page).getLastLoadedUrl());
		// the page finishes loading, as the WebView host reports it; the tip's details and tags follow
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		waitFor(() -> TipsDetailActivity.getTagFlowLayout(tip).getChildCount() > 0);
		TextView tag = (TextView) TipsDetailActivity.getTagFlowLayout(tip).getChildAt(0).findViewById(R.id.item_tips_tag_tv);
		tag.performClick();
		assertEquals(tag.getText().toString(), shadowOf(tip).getNextStartedActivity().getStringExtra("tip_TagOrClass_title"));
		TipsDetailActivity.getCollectTextView(tip).performClick();
		waitFor(() -> TipsDetailActivity.isCollected(tip));
		assertTrue(get("myTips").contains(id));
		TipsDetailActivity.getCollectTextView(tip).performClick();
		waitFor(() -> !TipsDetailActivity.isCollected(tip));
		assertTrue(!get("myTips").contains(id));
		// a recommended tip opens in this one's place; the tag's list opens my collected tips from its menu
		View recommended = TipsDetailActivity.getLinkLayout(tip).getChildAt(0).findViewById(R.id.tips_recommend_item_root);
		assertTrue(recommended.getHeight() > 0);
		recommended.performClick();
		assertTrue(!id.equals(shadowOf(tip).getNextStartedActivity().getStringExtra("id")) && tip.isFinishing());
		list.findViewById(R.id.mq_filter).performClick();
		TipClassDetailActivity.getPopupMenu(list).getContentView().findViewById(R.id.btn_collection).performClick();
		assertEquals(com.garbera.mq.view.activity.me.CollectionActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	/** From [Discover]'s mission screen: a recommended mission's preview, then join it. */
	static MissionListActivity joinMission(String uid) throws Exception {
		login(uid);
		MissionActivity missions = start(MissionActivity.class, null);
		final ListView rows = ((MqSuperListview) missions.findViewById(R.id.process_list)).getList();
		waitFor(() -> rows.getAdapter().getCount() > 2);
		rows.performItemClick(null, 1, 0);
		final MissionPriviewActivity preview = follow(missions, MissionPriviewActivity.class);
		assertTrue(shadowOf((WebView) preview.findViewById(R.id.mission_webview)).getLastLoadedUrl()
				.startsWith(Config.SERVERURL + "public/webview/missions/"));
		waitFor(() -> MissionPriviewActivity.getMission(preview) != null);
		preview.findViewById(R.id.id_atp_add_mission_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_clean_mission_confirm).performClick();
		waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
		return follow(preview, MissionListActivity.class);
	}

	/** The missions screen on one of its tabs: 0 in progress, 1 done, 2 all (by category). */
	static MissionActivity missionTab(int tab) {
		MissionActivity missions = start(MissionActivity.class, null);
		((ViewPager) missions.findViewById(R.id.pager)).setCurrentItem(tab);
		return missions;
	}

	@Test
	@org.robolectric.annotation.Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
	public void joinARecommendedMission() throws Exception {
		joinMission("mission1");
		assertEquals(1, UserMissionDB.getDoingMissions().size());
		assertTrue(get("userMissions").contains(UserMissionDB.getDoingMissions().get(0).getMission()));
		// a second one from its row on the first tab: 参加, then 确定
		final ListView process = ((MqSuperListview) missionTab(0).findViewById(R.id.process_list)).getList();
		waitFor(() -> process.getChildCount() > 1 && process.getChildAt(1).findViewById(R.id.btn_action) != null); // past the header, not the footer
		View row = process.getChildAt(1);
		row.findViewById(R.id.btn_action).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_clean_mission_confirm).performClick();
		waitFor(() -> UserMissionDB.getDoingMissions().size() == 2);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_done).getVisibility()); // 已参加
		assertTrue(get("userMissions").contains(((Mission) process.getItemAtPosition(1)).get_id()));
		// the All tab lists the categories that the start-up sync keeps (CommonSyncTask); one opens its preview
		MissionNet.getInstance().getmissioncategories(new MissionCategoryCallback(null));
		waitFor(() -> MainActivity.missionCategoryString.startsWith("["));
		MissionActivity missions = missionTab(2);
		waitFor(() -> CategoryFragment.getMissions(category()).size() > 0);
		// a joined mission reads 已参加 in its category too
		String mine = get("userMissions");
		int joined = 0;
		while (!mine.contains(CategoryFragment.getMissions(category()).get(joined).get_id())) joined++;
		final int at = joined;
		final ListView listed = category().getListView();
		waitFor(() -> listed.getChildCount() > at);
		assertEquals(View.VISIBLE, listed.getChildAt(at).findViewById(R.id.tv_done).getVisibility());
		category().getListView().performItemClick(null, 0, 0);
		assertEquals(CategoryFragment.getMissions(category()).get(0).get_id(),
				shadowOf(missions).getNextStartedActivity().getStringExtra("mission_Id"));
	}

	/** The category shown on the All tab. */
	static CategoryFragment category() {
		for (android.support.v4.app.Fragment shown : AllFragment.sAllFragment.getChildFragmentManager().getFragments()) {
			if (shown != null && shown.isVisible()) {
				return (CategoryFragment) shown;
			}
		}
		return null;
	}

	/** A finished mission is listed on the Done tab, and its settings delete it. */
	@Test
	@org.robolectric.annotation.Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
	public void deleteAFinishedMission() throws Exception {
		joinMission("mission4");
		UserMission finished = UserMissionDB.getDoingMissions().get(0);
		finished.setStatus(1); // as the sync stores it once its last day is done (21 days can't pass here)
		UserMissionDB.updateUserMission(finished);
		MissionActivity missions = missionTab(1);
		final ListView rows = ((MqSuperListview) missions.findViewById(R.id.pull_refresh_list)).getList();
		waitFor(() -> rows.getAdapter().getCount() > rows.getFooterViewsCount());
		rows.performItemClick(null, 0, 0);
		MissionListActivity tasks = follow(missions, MissionListActivity.class);
		tasks.findViewById(R.id.task_setting).performClick();
		MissionSettingActivity settings = follow(tasks, MissionSettingActivity.class);
		assertEquals("删除任务", ((TextView) settings.findViewById(R.id.delete_btn)).getText().toString());
		settings.findViewById(R.id.delete_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> !get("userMissions").contains(finished.get_id()));
		waitFor(() -> UserMissionDB.getUserMission(finished.get_id()) == null);
	}

	@Test
	public void doATaskSeeTheRankThenGiveUp() throws Exception {
		final MissionListActivity tasks = joinMission("mission2");
		// another user on the same mission, with no day done yet
		com.garbera.mq.data.dao.UserMission mine = UserMissionDB.getDoingMissions().get(0);
		String other = MainShellTest.account().get("token").getAsString();
		MainShellTest.post("missions/" + mine.getMission() + "/join", other, "{}");
		MainShellTest.post("dynamic", other, "{\"content\":\"早餐吃了燕麦\",\"isOpen\":1,\"mission\":\"" + mine.getMission() + "\"}");
		ListView rows = ((MqSuperListview) tasks.findViewById(R.id.task_list)).getList();
		// the list runs from the latest task down to today's, the last row
		rows.performItemClick(null, MissionListActivity.getTaskList(tasks).size() - 1, 0);
		MissionDetailActivity task = follow(tasks, MissionDetailActivity.class);
		task.findViewById(R.id.status).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> shadowOf(task).peekNextStartedActivity() != null);
		MissionDoneActivity done = follow(task, MissionDoneActivity.class);
		// one day of the mission's days, in percent; ahead of the other user, so ahead of some share of users
		int degree = 100 / mine.getTotalDays();
		assertEquals("本次任务累计完成" + degree + "%", ((TextView) done.findViewById(R.id.complete_pro_tv)).getText().toString());
		waitFor(() -> MissionDoneActivity.getDoneDays(done) > 0);
		assertTrue(get("userMissions").contains("\"degree\":" + degree + ","));
		// the mission's diaries, from the task's title bar
		task.findViewById(R.id.iv_header_setting).performClick();
		final MissionDiaryActivity diaries = follow(task, MissionDiaryActivity.class);
		final ListView diaryRows = MissionDiaryActivity.getListView(diaries).getList();
		waitFor(() -> diaryRows.getCount() > diaryRows.getHeaderViewsCount() + diaryRows.getFooterViewsCount());
		java.util.ArrayList<View> said = new java.util.ArrayList<View>(); // the row the diary adapter builds
		diaryRows.getAdapter().getView(diaryRows.getHeaderViewsCount(), null, diaryRows).findViewsWithText(said, "早餐吃了燕麦", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, said.size());
		// settings: give up
		tasks.findViewById(R.id.task_setting).performClick();
		MissionSettingActivity settings = follow(tasks, MissionSettingActivity.class);
		settings.findViewById(R.id.delete_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> get("userMissions").contains("\"status\":2"));
		waitFor(() -> UserMissionDB.getDoingMissions().isEmpty());
	}

	/** The scratch card on the main screen after login, then the daily sign-in in the Community header. */
	@Test
	public void scratchCardThenDailySignIn() throws Exception {
		login("score1");
		start(MainActivity.class, null);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScratchDialog);
		final Dialog card = ShadowDialog.getLatestDialog();
		card.findViewById(R.id.v_first).performClick();
		card.findViewById(R.id.v_first).performClick(); // a second tap while the score is on its way uses no chance
		waitFor(() -> card.findViewById(R.id.tv_score).getVisibility() == View.VISIBLE);
		int won = Integer.parseInt(((TextView) card.findViewById(R.id.tv_score)).getText().toString().substring(4));
		assertTrue(get("synchronous/todayScore").contains("\"score\":" + won + ","));
		assertTrue(get("scratch").contains("\"perUserCnt\":2"));
		// sign in
		FragmentActivity host = start(FragmentActivity.class, null);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeGroupFragment()).commitNow();
		host.findViewById(R.id.signin_btn).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScoreSigninDialog);
		assertTrue(get("synchronous/todayScore").contains("\"score\":" + (won + 5) + ","));
		// the week's row: the first day signed (5 points), the days to come worth one more each, up to 10
		android.widget.Adapter week = ((android.widget.AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.listview_days)).getAdapter();
		assertEquals(7, week.getCount());
		assertEquals(5, week.getItem(0));
		assertEquals(10, week.getItem(6));
		assertEquals(View.VISIBLE, host.findViewById(R.id.signed_label).getVisibility());
		ShadowDialog.getLatestDialog().findViewById(R.id.container).performClick();
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	/** Signs in through the app's points call, so the user has a few points to spend. */
	static void signIn() throws Exception {
		final boolean[] done = {false};
		ScoreNet.getInstance().scoreDone(0, new CallBack() {
			public void parseOK(JsonObject o) {
				done[0] = true;
			}
		});
		waitFor(() -> done[0]);
	}

	/** Exchange a prize for points, then add a delivery address (with its region) and submit it. */
	@Test
	public void exchangeAPrizeAndGiveAnAddress() throws Exception {
		login("prize1");
		signIn();
		ScoreExchangeActivity shop = start(ScoreExchangeActivity.class, null);
		final LinearLayout exchange = (LinearLayout) shop.findViewById(R.id.exchange_home_fourthnav);
		waitFor(() -> exchange.getChildCount() > 0);
		exchange.getChildAt(0).findViewById(R.id.score_ttcplv_left).performClick();
		final ProductDetailActivity detail = follow(shop, ProductDetailActivity.class);
		waitFor(() -> ProductDetailActivity.getDetail(detail) != null);
		detail.findViewById(R.id.btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		final ReceiveAddressActivity receive = follow(detail, ReceiveAddressActivity.class);
		assertTrue(get("synchronous/todayScore").contains("\"score\":0,"));
		// no address yet: add one
		waitFor(() -> receive.findViewById(R.id.activity_receiveaddress_addlayout).isShown());
		receive.findViewById(R.id.activity_receiveaddress_addlayout).performClick();
		MyAddressEditActivity edit = follow(receive, MyAddressEditActivity.class);
		MyAddressEditActivity.getNameGroup(edit).setText("张三");
		MyAddressEditActivity.getPhoneGroup(edit).setText("13800138000");
		MyAddressEditActivity.getAddressGroup(edit).setText("幸福路1号");
		MyAddressEditActivity.getRegionGroup(edit).getEditText().performClick();
		waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
		// a province is tapped and the device turns before its cities arrive: the picker shows the provinces again
		ChooseAddressActivity turned = follow(edit, ChooseAddressActivity.class);
		((MqSuperListview) turned.findViewById(R.id.list_view)).getList().performItemClick(null, 0, 0);
		final ChooseAddressActivity region = (ChooseAddressActivity) screens.get(screens.size() - 1).recreate().get();
		final ListView areas = ((MqSuperListview) region.findViewById(R.id.list_view)).getList();
		final TextView step = (TextView) region.findViewById(R.id.tv_header_title);
		// an area without sub-areas leaves the step as it is
		new ChooseAddressCallBack(region).parseOK(JsonParser.parseString("{\"result\":1,\"message\":[]}").getAsJsonObject());
		assertEquals("选择省", step.getText().toString());
		for (String next : new String[] {"选择市", "选择区/县", null}) {
			waitFor(() -> areas.getAdapter().getCount() > 1);
			areas.performItemClick(null, 0, 0);
			if (next != null) waitFor(() -> next.equals(step.getText().toString()));
		}
		waitFor(() -> region.isFinishing());
		edit.findViewById(R.id.tv_header_right).performClick();
		waitFor(() -> get("userAddress").contains("幸福路1号"));
		waitFor(() -> receive.findViewById(R.id.activity_receiveaddress_btn).isEnabled() && ReceiveAddressActivity.getSelectedAddress(receive) != null);
		// the address book lists it
		receive.findViewById(R.id.item_receiveaddress_edit).performClick();
		final MyAddressActivity book = follow(receive, MyAddressActivity.class);
		waitFor(() -> MyAddressActivity.getAddressList2(book).size() == 1);
		receive.findViewById(R.id.activity_receiveaddress_btn).performClick();
		waitFor(() -> get("awards").contains("幸福路1号"));
		// the book's row edits the address, then deletes it
		final ListView rows = ((MqSuperListview) book.findViewById(R.id.address_list)).getList();
		com.garbera.mq.data.model.AddressModel a = (com.garbera.mq.data.model.AddressModel) MyAddressActivity.getAddressList2(book).get(0);
		assertEquals(a.getProvinceName() + a.getCityName() + a.getCountyName() + "幸福路1号",
				((TextView) rows.getChildAt(0).findViewById(R.id.item_province)).getText().toString());
		rows.getChildAt(0).findViewById(R.id.address_layout_two).performClick();
		MyAddressEditActivity change = follow(book, MyAddressEditActivity.class);
		MyAddressEditActivity.getAddressGroup(change).setText("幸福路2号");
		change.findViewById(R.id.tv_header_right).performClick();
		waitFor(() -> get("userAddress").contains("幸福路2号") && MyAddressActivity.getAddressList2(book).size() == 1);
		rows.getChildAt(0).findViewById(R.id.address_layout_three).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_one_btn).performClick();
		waitFor(() -> !get("userAddress").contains("幸福路2号"));
		// my prizes and my spending
		final MyAwardActivity awards = start(MyAwardActivity.class, null);
		waitFor(() -> MyAwardActivity.getAwards(awards).size() == 1);
		final PayRecordActivity spent = start(PayRecordActivity.class, null);
		waitFor(() -> PayRecordActivity.getRecords(spent).size() == 1);
	}

	/** The lucky wheel opens the bundled page, which draws through the app's JS bridge with the user's token. */
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
	public void luckyWheelDrawsThroughTheBridge() throws Exception {
		login("wheel1");
		signIn();
		final ScoreExchangeActivity shop = start(ScoreExchangeActivity.class, null);
		waitFor(() -> ScoreExchangeActivity.getProductUrl(shop) != null);
		shop.findViewById(R.id.exchange_left_img).performClick();
		ScoreLotteryActivity wheel = follow(shop, ScoreLotteryActivity.class);
		WebView page = (WebView) wheel.findViewById(R.id.webview);
		assertEquals("file:///android_asset/turtable/html/index.html", shadowOf(page).getLastLoadedUrl());
		wheel.getAssets().open("turtable/html/index.html").close();
		// what the page's script does: draw at the bridge's address with its token, then report back
		ScoreLotteryJsBridge app = (ScoreLotteryJsBridge) shadowOf(page).getJavascriptInterface("ScoreLotteryActivity");
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(app.getUrl()).openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("Authorization", app.getToken());
		c.setDoOutput(true);
		c.getOutputStream().write("{}".getBytes("UTF-8"));
		JsonObject draw;
		try (java.io.Reader in = new java.io.InputStreamReader(c.getInputStream(), "UTF-8")) {
			draw = new com.google.gson.JsonParser().parse(in).getAsJsonObject().getAsJsonObject("message");
		}
		assertEquals(0, draw.get("score").getAsInt());
		// the page reports a prize (whatever this draw gave) from the WebView's own thread
		Thread bridge = new Thread(() -> app.showBingoDialog("1", "水杯", "0"));
		bridge.start();
		bridge.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ScoreLotteryActivity.getDialog(wheel).isShowing());
		// the page reports a lose through showShareDialog (checked whatever this draw gave): 这次没有中奖 offers its share rows, each a whole line
		app.showShareDialog("0");
		shadowOf(Looper.getMainLooper()).idle();
		Dialog lose = ScoreLotteryActivity.getShareDialog(wheel);
		assertTrue(lose.isShowing());
		for (int row : new int[] {R.id.share_to_wx, R.id.share_to_qzone, R.id.share_to_qq_coustom}) {
			TextView text = (TextView) lose.findViewById(row);
			assertTrue(text.getText() + " " + text.getHeight(), text.getHeight() > 0 && text.getLineCount() == 1);
		}
	}

	/** The lottery page and its record page load over https; the page's script asks for the share dialog from the WebView's own thread. */
	@Test
	public void lotteryDialogFromTheBridgeThread() throws Exception {
		LotteryActivity lottery = start(LotteryActivity.class, new Intent().putExtra("phone", "13800000000").putExtra("lotteryId", "1"));
		assertTrue(shadowOf(lottery.webView).getLastLoadedUrl().startsWith("https://"));
		final LotteryJsBridge app = (LotteryJsBridge) shadowOf(lottery.webView).getJavascriptInterface("LotteryActivity");
		Thread bridge = new Thread(() -> app.showShareDialog("分享抽奖", "快来试试你的运气吧"));
		bridge.start();
		bridge.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(LotteryActivity.getShareDialog(lottery).isShowing());
		lottery.actionButton.performClick();
		LotteryRecordActivity record = follow(lottery, LotteryRecordActivity.class);
		assertTrue(shadowOf(LotteryRecordActivity.getWebView(record)).getLastLoadedUrl().startsWith("https://"));
		// 微信好友 sends the lottery's share page to a WeChat chat
		final BaseReq before = WXAPIFactory.lastRequest();
		LotteryActivity.getShareDialog(lottery).findViewById(R.id.wechat).performClick();
		waitFor(() -> WXAPIFactory.lastRequest() != before);
		SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.lastRequest();
		assertEquals(0, sent.scene);
		assertEquals("https://www.app-host.example:8000/lottery/share.html", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
	}

	/** The Discover tab shows the shop when the server's config allows it; the mall lists products and opens one's page. */
	@Test
	public void mallFromDiscover() throws Exception {
		waitFor(() -> PrefManager.getInstance().get().getInt("isOpenShop", 0) == 1);
		FragmentActivity host = start(FragmentActivity.class, null);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscoverFragment()).commitNow();
		assertEquals(View.VISIBLE, host.findViewById(R.id.shop_container).getVisibility());
		host.findViewById(R.id.frag_discover_shop).performClick();
		final MallActivity mall = follow(host, MallActivity.class);
		waitFor(() -> MallActivity.getProducts2(mall).size() > 0);
		MallActivity.getProductList(mall).getList().performItemClick(null, 0, 0);
		Intent page = shadowOf(mall).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("商城", page.getBundleExtra("bundle").getString("title"));
		assertEquals(MallActivity.getProducts2(mall).get(0).getProductUrl(), page.getBundleExtra("bundle").getString("url"));
	}

	/** The older mall page, opened as the mall opens a product: the product's page loads; a failed load offers a retry. */
	@Test
	public void mallPageLoadsAProduct() throws Exception {
		JsonObject products = call(c -> MallNet.getInstance().getProducts(new java.util.HashMap<String, String>(), c));
		String url = products.getAsJsonArray("message").get(0).getAsJsonObject().get("productUrl").getAsString();
		android.os.Bundle bundle = new android.os.Bundle();
		bundle.putString("url", url);
		bundle.putString("title", "商城");
		MallDetailActivity page = start(MallDetailActivity.class, new Intent().putExtra("bundle", bundle));
		WebView web = MallDetailActivity.getWebView(page);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals("商城", ((TextView) page.findViewById(R.id.title)).getText().toString());
		shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", url);
		View retry = page.findViewById(R.id.bottom_layout);
		assertEquals(View.VISIBLE, retry.getVisibility());
		retry.performClick();
		assertEquals(View.VISIBLE, web.getVisibility());
	}

	/** The points centre shows today's point tasks and balance; the history lists what earned them, on a tap once the server that refused it is back. */
	@Test
	public void pointsCentreAndHistory() throws Exception {
		login("centre1");
		signIn();
		final ScoreActivity centre = start(ScoreActivity.class, null);
		waitFor(() -> ScoreActivity.getMissionList(centre).size() > 0);
		assertEquals("5", ScoreActivity.getScoreText(centre).getText().toString());
		// a point task's page, then the history
		ScoreActivity.getMissionListView(centre).performItemClick(null, 0, 0);
		Intent task = shadowOf(centre).getNextStartedActivity();
		assertTrue(task.getBundleExtra("bundle").getString("url").startsWith(Config.SERVERURL + "public/webview/score/detail?type=0"));
		String up = Config.SERVERURL;
		Config.SERVERURL = up.replace("/3.4/", "/down/"); // the stand-in answers 404
		centre.findViewById(R.id.score_detail).performClick();
		final ScoreDetailActivity history = follow(centre, ScoreDetailActivity.class);
		final View failed = ScoreDetailActivity.getTipLayout(history);
		try {
			waitFor(() -> failed.getVisibility() == View.VISIBLE);
		} finally {
			Config.SERVERURL = up;
		}
		failed.performClick();
		waitFor(() -> ScoreDetailActivity.getScoreList2(history).size() == 1);
		assertEquals("每日签到", ScoreDetailActivity.getScoreList2(history).get(0).getName());
		assertEquals(View.GONE, failed.getVisibility());
	}

	/** Settings: image quality, message do-not-disturb (stored on the server), help on the stand-in's page, about. */
	@Test
	public void settingsQualityDoNotDisturbHelpAndAbout() throws Exception {
		login("set1");
		SettingActivity settings = start(SettingActivity.class, null);
		settings.findViewById(R.id.setting_clear_cache).performClick();
		ImagequalityActivity quality = follow(settings, ImagequalityActivity.class);
		quality.findViewById(R.id.layout_quality_hd).performClick();
		assertEquals(2, PrefManager.getInstance().get().getInt("image_quality", 1));
		assertEquals(2, PrefManager.getInstance().get().getInt("image_quality_value", 1));
		// do not disturb: switch it on and leave
		settings.findViewById(R.id.sync_status_layout).performClick();
		MessageAvoidActivity avoid = follow(settings, MessageAvoidActivity.class);
		avoid.findViewById(R.id.toggle_message_avoid).performClick();
		avoid.findViewById(R.id.iv_header_left).performClick();
		waitFor(() -> get("loginUserInfo").contains("\"isOpen\":1"));
		settings.findViewById(R.id.push).performClick();
		UserHelpActivity help = follow(settings, UserHelpActivity.class);
		assertEquals(Config.SERVERURL + "public/webview/help/title", shadowOf(help.getWebView()).getLastLoadedUrl());
		help.getAssets().open("error.html").close();
		settings.findViewById(R.id.setting_retrieve).performClick();
		follow(settings, AboutGarberaActivity.class);
		settings.findViewById(R.id.setting_logout).performClick();
		follow(settings, AppRecommendActivity.class);
		settings.findViewById(R.id.setting_connect_listener).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("缓存为0") || ShadowToast.getTextOfLatestToast().startsWith("清理完毕"));
	}

	/** Feedback opens the feedback service's screen, which sends the text with the user's id; a developer's answer comes back through the feedback push as a notice. */
	@Test
	public void feedbackIsSentAndItsAnswerBecomesANotice() throws Exception {
		login("fb1");
		SettingActivity settings = start(SettingActivity.class, null);
		settings.findViewById(R.id.setting_about).performClick();
		assertEquals(MqHelper.getUserId(), new FeedbackAgent(settings).getUserInfo().getRemark().get("用户ID"));
		ViewGroup form = (ViewGroup) ((ViewGroup) follow(settings, ConversationActivity.class).findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("记录体重后曲线没有更新");
		form.getChildAt(1).performClick();
		waitFor(() -> "已发送，谢谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("记录体重后曲线没有更新", server.answerFeedback(MqHelper.getUserId(), "已修复，请更新到最新版本"));
		// the feedback push: the service reads the token from the preferences file itself, and PrefManager's copy outlives a test
		StartupTest.app().getSharedPreferences("com.garbera.preference", 0).edit()
				.putString("token", PrefManager.getInstance().get().getString("token", "")).commit();
		StartupTest.run(new Intent(StartupTest.app(), UmengFBPushIntentService.class).putExtra("feedback", "reply"));
		StartupTest.run(StartupTest.command(2));
		waitFor(() -> MessageDB.getTotalUnRead(MqHelper.getUserId()) == 1);
		assertEquals("已修复，请更新到最新版本", MessageDB.getNoticesByUserId(MqHelper.getUserId()).get(0).getContent());
	}

	/** A new reminder time for all of a mission's coming tasks, set on the time wheel, then one for the next task alone. */
	@Test
	public void changeTheReminderTime() throws Exception {
		MissionListActivity tasks = joinMission("mission3");
		tasks.findViewById(R.id.task_setting).performClick();
		MissionSettingActivity settings = follow(tasks, MissionSettingActivity.class);
		settings.findViewById(R.id.reset_time_layout).performClick();
		MissionTimeResetActivity reset = follow(settings, MissionTimeResetActivity.class);
		((LinearLayout) reset.findViewById(R.id.mission_task_list_ly)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TimeFragment wheel = MissionTimeResetActivity.getTimeFragment(reset);
		((AbstractWheel) wheel.getView().findViewById(R.id.hour)).setCurrentItem(9);
		wheel.getView().findViewById(R.id.tb_time_finish).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("09:00", ((TextView) reset.findViewById(R.id.time_setting)).getText().toString());
		reset.findViewById(R.id.recommend_time).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		// "change all": from tomorrow on, each of the 21 days' task rings at the new time
		waitFor(() -> {
			int moved = 0;
			for (com.garbera.mq.data.dao.MissionTask t : UserMissionDB.getDoingMissions().get(0).getTasks()) {
				moved += t.getDay() > 1 && "09:00".equals(t.getTimeChanged()) ? 1 : 0;
			}
			return moved == 20;
		});
		// "only the next": the task it moves keeps its reminder on
		settings.findViewById(R.id.reset_time_layout).performClick();
		reset = follow(settings, MissionTimeResetActivity.class);
		((LinearLayout) reset.findViewById(R.id.mission_task_list_ly)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		wheel = MissionTimeResetActivity.getTimeFragment(reset);
		((AbstractWheel) wheel.getView().findViewById(R.id.hour)).setCurrentItem(10);
		wheel.getView().findViewById(R.id.tb_time_finish).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		reset.findViewById(R.id.recommend_time).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> {
			for (com.garbera.mq.data.dao.MissionTask t : UserMissionDB.getDoingMissions().get(0).getTasks()) {
				if ("10:00".equals(t.getTimeChanged())) {
					return t.getAlarmStatus() == 1;
				}
			}
			return false;
		});
		settings.findViewById(R.id.mission_preview).performClick();
		assertEquals(MissionPriviewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/** Searching tips by a keyword lists the matching ones and keeps the keyword in the history. */
	@Test
	public void tipSearchKeepsTheKeyword() throws Exception {
		final TipsClassActivity tags = start(TipsClassActivity.class, null);
		EditText input = (EditText) tags.findViewById(R.id.tips_collect_search_input);
		input.requestFocus();
		input.setText("跳绳");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		waitFor(() -> TipsClassActivity.getTipList(tags).size() == 1);
		assertEquals("跳绳燃脂入门", TipsClassActivity.getTipList(tags).get(0).getTitle());
		assertEquals(1, KeywordHistoryDB.getTipsClassHistoryByKeyword(MqHelper.getUserId(), "跳").size());
	}

	/** Joining a mission, collecting a tip and signing in all ask a visitor to log in first. */
	@Test
	public void visitorsAreAskedToLogIn() throws Exception {
		UserManager.getInstance().logoutUserInfo(RuntimeEnvironment.getApplication());
		final MissionPriviewActivity preview = start(MissionPriviewActivity.class,
				new Intent().putExtra("mission_Id", new com.google.gson.JsonParser().parse(get("missions/recommend"))
						.getAsJsonObject().getAsJsonObject("message").getAsJsonArray("recommend").get(0).getAsJsonObject().get("_id").getAsString()));
		waitFor(() -> MissionPriviewActivity.getMission(preview) != null);
		preview.findViewById(R.id.id_atp_add_mission_btn).performClick();
		assertEquals("您还未登录，前往登录界面？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mq_dialog_message)).getText().toString());
		TipsDetailActivity tip = start(TipsDetailActivity.class, new Intent().putExtra("id", "x"));
		TipsDetailActivity.getCollectTextView(tip).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
		FragmentActivity host = start(FragmentActivity.class, null);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeGroupFragment()).commitNow();
		host.findViewById(R.id.signin_btn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	/** The stand-in checks the balance: without enough points the exchange shows its refusal and asks for no address. */
	@Test
	public void exchangeNeedsEnoughPoints() throws Exception {
		login("poor1");
		final ScoreExchangeActivity shop = start(ScoreExchangeActivity.class, null);
		final LinearLayout exchange = (LinearLayout) shop.findViewById(R.id.exchange_home_fourthnav);
		waitFor(() -> exchange.getChildCount() > 0);
		exchange.getChildAt(0).findViewById(R.id.score_ttcplv_left).performClick();
		final ProductDetailActivity detail = follow(shop, ProductDetailActivity.class);
		waitFor(() -> ProductDetailActivity.getDetail(detail) != null);
		detail.findViewById(R.id.btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
		assertTrue(detail.findViewById(R.id.btn).isClickable());
	}

	/** The address form refuses a missing receiver, a wrong phone number and a missing region, in that order. */
	@Test
	public void addressFormRefusesIncompleteInput() throws Exception {
		login("addr1");
		MyAddressEditActivity edit = start(MyAddressEditActivity.class, null);
		String[][] steps = {{"", "", "请填写收货人"}, {"张三", "1380013", "请填写正确的手机号"}, {"张三", "13800138000", "请选择所在地区"}};
		for (String[] step : steps) {
			MyAddressEditActivity.getNameGroup(edit).setText(step[0]);
			MyAddressEditActivity.getPhoneGroup(edit).setText(step[1]);
			edit.findViewById(R.id.tv_header_right).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
		}
		assertEquals("[]", new com.google.gson.JsonParser().parse(get("userAddress")).getAsJsonObject().get("message").toString());
	}

	/** After a new user's first login the main screen offers the lucky wheel once. */
	@Test
	public void firstLoginOffersTheLuckyWheel() throws Exception {
		AccountTest.logIn("wheel2");
		MainActivity main = start(MainActivity.class, null);
		waitFor(() -> BaseMainActivity.getDialogNew(main) != null && BaseMainActivity.getDialogNew(main).isShowing());
		BaseMainActivity.getDialogNew(main).findViewById(R.id.dialog_new_btn).performClick();
		Intent wheel = null;
		for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
			wheel = ScoreLotteryActivity.class.getName().equals(i.getComponent().getClassName()) ? i : wheel;
		}
		assertTrue(get("prizeactivities").contains("\"turntable\":{\"_id\":\"" + wheel.getStringExtra("prizeActivityId")));
		assertTrue(get("turntablePopup").contains("\"popup\":0"));
	}
}
