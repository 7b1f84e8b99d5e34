package com.garbera.mq;

import static com.garbera.mq.PeopleTest.publishTopic;
import static com.garbera.mq.PeopleTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.data.net.DynamicNet;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.manager.sync.ScoreManager;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;
import com.garbera.mq.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a topic from its detail screen through the bottom share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTest {

	@Before
	public void newWeChatApi() {
		// the WeChat API is kept for the life of the process; each test starts a new application
		MqApplication.iwxapi = null;
	}

	/** Clicks the entry with the given text in the latest bottom menu. */
	private static void clickMenu(String text) {
		Dialog menu = ShadowDialog.getLatestDialog();
		tapText(menu.getWindow().getDecorView(), text);
	}

	/** Opens a new topic of the logged-in user and its share sheet from the topic's menu. */
	private static MqBottomShareDialog openShareSheet(String topicId) throws Exception {
		ScoreManager.syncScoreToday();
		waitFor(() -> !TodayScoreDB.checkIsDone(3));
		TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("id", topicId)).setup().get();
		waitFor(() -> BaseTopicDetailActivity.getTopicGroup(detail) != null);
		detail.findViewById(R.id.iv_header_setting).performClick();
		clickMenu("分享");
		Intent sheet = shadowOf(detail).getNextStartedActivity();
		assertEquals(MqBottomShareDialog.class.getName(), sheet.getComponent().getClassName());
		return Robolectric.buildActivity(MqBottomShareDialog.class, sheet).setup().get();
	}

	/** Hands WeChat's answer (started by the stand-in) to the app's WXEntryActivity. */
	private static void wechatAnswers() throws Exception {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
	}

	/** A text-only topic reaches WeChat with the app's icon as its thumbnail (drawn natively, where a recycled bitmap can't be compressed). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void sharingATopicToWeChatEarnsPointsAndIsCounted() throws Exception {
		register("爱分享" + System.nanoTime() % 1000);
		String topicId = publishTopic("一周瘦两斤的食谱", false).get("_id").getAsString();
		MqBottomShareDialog sheet = openShareSheet(topicId);
		SendMessageToWX.Resp done = new SendMessageToWX.Resp();
		done.errCode = 0;
		WXAPIFactory.setNextResult(done);
		sheet.findViewById(R.id.share_to_wx).performClick();
		wechatAnswers();
		assertTrue(((SendMessageToWX.Req) WXAPIFactory.lastRequest()).message.thumbData.length > 0);
		waitFor(() -> call(cb -> ScoreNet.getInstance().getScoreList(new HashMap<String, String>(), cb))
				.getAsJsonArray("message").toString().contains("\"type\":3"));
		assertTrue(sheet.isFinishing());
		// the sheet's share/collect was the first for this topic
		assertEquals(2, call(cb -> UserNet.getInstance().shareCollect(2, topicId, cb)).getAsJsonObject("message").get("shares").getAsInt());
	}

	/** A topic without a photo goes to Moments with the app's icon as its thumbnail; cancelled there, it earns nothing. */
	@Test
	public void aCancelledShareEarnsNothing() throws Exception {
		register("不分享" + System.nanoTime() % 1000);
		String topicId = publishTopic("要不要分享", false).get("_id").getAsString();
		MqBottomShareDialog sheet = openShareSheet(topicId);
		sheet.findViewById(R.id.share_to_wx_firendcircle).performClick();
		wechatAnswers();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("(￣3￣)不分享就不分享", ShadowToast.getTextOfLatestToast());
		assertFalse(sheet.isFinishing());
		assertEquals(0, call(cb -> ScoreNet.getInstance().getScoreList(new HashMap<String, String>(), cb)).getAsJsonArray("message").size());
		assertEquals(1, call(cb -> UserNet.getInstance().shareCollect(2, topicId, cb)).getAsJsonObject("message").get("shares").getAsInt());
	}

	/** The QQ row shares to a QQ friend, counted without points; the QQ空间 row shares to Qzone, which earns them. */
	@Test
	public void qqAndQzoneShares() throws Exception {
		register("QQ分享" + System.nanoTime() % 1000);
		String topicId = publishTopic("QQ上分享", true).get("_id").getAsString();
		MqBottomShareDialog sheet = openShareSheet(topicId);
		Tencent.setNextResult(new JSONObject());
		sheet.findViewById(R.id.share_to_qq_coustom).performClick();
		waitFor(sheet::isFinishing);
		assertEquals("qq", Tencent.lastShareTo());
		assertEquals(2, call(cb -> UserNet.getInstance().shareCollect(2, topicId, cb)).getAsJsonObject("message").get("shares").getAsInt());
		assertEquals(0, call(cb -> ScoreNet.getInstance().getScoreList(new HashMap<String, String>(), cb)).getAsJsonArray("message").size());
		MqBottomShareDialog qzone = openShareSheet(topicId);
		Tencent.setNextResult(new JSONObject());
		qzone.findViewById(R.id.share_to_qzone).performClick();
		waitFor(qzone::isFinishing);
		assertEquals("qzone", Tencent.lastShareTo());
		waitFor(() -> call(cb -> ScoreNet.getInstance().getScoreList(new HashMap<String, String>(), cb))
				.getAsJsonArray("message").toString().contains("\"type\":3"));
	}

	private static JsonObject myNewestDynamic(String me) throws Exception {
		return call(cb -> DynamicNet.getInstance().getDynamic(0, 0, 10, me, 0, cb)).getAsJsonArray("message").get(0).getAsJsonObject();
	}

	@Test
	public void sharingATopicToMyFeedPostsItAsMyDynamic() throws Exception {
		String me = register("转发者" + System.nanoTime() % 1000);
		String topicId = publishTopic("好吃不胖的早餐", true).get("_id").getAsString();
		MqBottomShareDialog sheet = openShareSheet(topicId);
		sheet.findViewById(R.id.share_to_dynamic).performClick();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SendDynamicActivity.class.getName(), open.getComponent().getClassName());
		SendDynamicActivity post = Robolectric.buildActivity(SendDynamicActivity.class, open).setup().get();
		((EditText) post.findViewById(R.id.edittext)).setText("推荐给大家");
		post.findViewById(R.id.tv_header_right).performClick();
		// the newest of my dynamics (after the one that publishing the topic made) is the share
		waitFor(() -> myNewestDynamic(me).get("type").getAsInt() == 3);
		JsonObject dynamic = myNewestDynamic(me);
		assertEquals("推荐给大家", dynamic.get("content").getAsString());
		assertEquals(topicId, dynamic.getAsJsonObject("topic").get("_id").getAsString());
	}
}
