/*
 * Drives the community part of the app on Robolectric: the group tab, a group's topic lists and
 * detail, publishing, replying to and deleting topics, and the dynamics feed with its diary pages.
 * Test data is made through the app's own TopicNet and DynamicNet calls, often under a second
 * account. The reading account then logs back in, and the screen under test is built from the
 * intent a click queued on the shadow activity. Pictures share one path: picture writes a PNG,
 * pickPicture hands it to a screen as the gallery's result, and assertPicture checks the uploaded
 * copy by size and colour. The user logged in through UserManager decides whose actions count, so
 * the order of login calls matters; the default EventBus is replaced after every test.
 */
package com.garbera.mq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.TopicDraftDB;
import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.model.dynamicmodels.Dynamic;
import com.garbera.mq.data.model.dynamicmodels.DynamicDiary;
import com.garbera.mq.data.net.DynamicNet;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.event.group.NewTopicEvent;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.view.activity.group.GroupDetailActivity;
import com.garbera.mq.view.activity.group.NewTopicActivity;
import com.garbera.mq.view.activity.group.PublishTopicActivity;
import com.garbera.mq.view.activity.group.RecommendUserActivity;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.activity.group.TopicReplyDetailActivity;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.view.fragment.group.AllTopicFragment;
import com.garbera.mq.view.fragment.group.DynamicFragment;
import com.garbera.mq.view.fragment.group.GroupFragment;
import com.garbera.mq.view.fragment.group.TopicFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/**
 * The shadow only takes effect because the gif package is instrumented. Native graphics mode gives
 * bitmaps real pixels, which the PNG encoding and the pixel check below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommunityTest.ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest extends AppTest {

	/** Screens of one test stay subscribed to the app's static event bus: the next test starts with a new bus. */
	@After
	public void newEventBus() throws Exception {
		// defaultInstance is EventBus's private static singleton. Clearing it by reflection makes
		// the next EventBus.getDefault() build an empty bus, dropping every subscriber the
		// finished test's screens registered.
		java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
	}

	/**
	 * The GIF library's native part can't load on the JVM: a file opens as a GIF when it starts as
	 * a GIF does, and fails with an IOException as the library's own check does otherwise.
	 */
	@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
	public static class ShadowGifInfoHandle {
		@Implementation
		protected static long openFile(String path, boolean justDecodeMetaData) throws java.io.IOException {
			// read may return fewer than 3 bytes for a short or empty file, and that counts as not
			// a GIF, just like a wrong header.
			byte[] head = new byte[3];
			try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
				// ISO-8859-1 maps each byte to one character, so the comparison is against the
				// exact header bytes whatever the platform charset.
				if (in.read(head) != 3 || !"GIF".equals(new String(head, "ISO-8859-1"))) {
					throw new java.io.IOException("not a GIF file");
				}
			}
			// No native state is opened: the file is checked but never decoded, and any file that
			// passes yields the same 1.
			return 1;
		}
	}

	/** Logs in through the app's third-party login path (the stand-in server makes the account). */
	static void login(String uid) throws Exception {
		// A one-slot array, because the callback can capture only effectively final locals yet
		// must report success.
		boolean[] done = new boolean[1];
		// The nickname is 用户 followed by the uid, which the recommended-users check later looks
		// for as 用户group2.
		UserManager.getInstance().thirdLogin("2", uid, "用户" + uid, null, new ILocalCallback<User>() {
			public void onSucceed(User u) {
				done[0] = true;
			}

			public void onFail(String m) {
				// A failed login fails the test through the AssertionError thrown from the
				// callback.
				throw new AssertionError(m);
			}
		});
		waitFor(() -> done[0]);
	}

	/** Another user's topic in a group, posted and replied to through TopicNet. */
	static String topicBy(String uid, String groupId, String title) throws Exception {
		// Logs in as uid so that the topic and its reply belong to that user. uid stays logged in
		// afterwards, which is why callers log their own user back in.
		login(uid);
		JsonObject body = new JsonObject();
		body.addProperty("title", title);
		body.addProperty("content", title + "，大家一起来讨论");
		// The new topic's id is read from the message object of the publish response.
		String id = call(cb -> TopicNet.getInstance().publishTopic(groupId, body, cb))
				.getAsJsonObject("message").get("_id").getAsString();
		JsonObject reply = new JsonObject();
		reply.addProperty("content", "沙发");
		// This one reply, 沙发, is what openTopic's callers count as the single reply already
		// present.
		call(cb -> TopicNet.getInstance().postReplyTopic(id, reply, cb));
		return id;
	}

	/** The main screen with its Community tab chosen. */
	static MainActivity communityTab() throws Exception {
		// setup() takes the activity through create, start and resume before the tab switch.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tab(main, 1);
		return main;
	}

	/** Opens the Community tab and clicks the first group; returns the intent the click sent. */
	static Intent openFirstGroup() throws Exception {
		FragmentActivity host = communityTab();
		GroupFragment g = find(host, GroupFragment.class);
		// Clicking before the groups arrive would hit an empty list.
		waitFor(() -> GroupFragment.getGroups(g).size() > 0);
		ListView list = GroupFragment.getListView(g).getList();
		// List position 1 opens the group at index 0 of getGroups, as the group-tab test checks,
		// so one row stands before the groups in the list.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The shadow hands over the earliest intent still queued and drops it from its queue; null
		// means nothing was started.
		return shadowOf(host).getNextStartedActivity();
	}

	/** Whether a topic list holds the topic of that title. */
	static boolean listed(List<Topic> topics, String title) {
		// An exact, case-sensitive title match; an empty list gives false.
		for (Topic t : topics) {
			if (title.equals(t.getTitle())) return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	static <T> T find(FragmentActivity host, Class<T> type) throws Exception {
		Object[] found = new Object[1];
		// Each pass scans the fragments currently added; when several match, the last one in the
		// manager's list is kept.
		waitFor(() -> {
			for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
				if (type.isInstance(f)) found[0] = f;
			}
			return found[0] != null;
		});
		// The cast cannot fail, since only instances of type are stored.
		return (T) found[0];
	}

	@Test
	public void communityTabShowsBannersGroupsRecommendationAndTodaysTopic() throws Exception {
		login("tab1");
		FragmentActivity host = communityTab();
		GroupFragment g = find(host, GroupFragment.class);
		// Three groups, two banners, the recommendation and today's topic must all be loaded
		// before anything is clicked or checked.
		waitFor(() -> GroupFragment.getGroups(g).size() == 3 && GroupFragment.getBanners(g).size() == 2
				&& GroupFragment.getRecommendItem(g) != null && GroupFragment.getTodayTopic(g) != null);
		assertEquals(View.VISIBLE, GroupFragment.getLeftImage(g).getVisibility());
		assertEquals(View.VISIBLE, GroupFragment.getRightImage(g).getVisibility());
		assertEquals("减重瘦身", GroupFragment.getGroups(g).get(0).getName());
		// a group row opens the group's topics
		ListView list = GroupFragment.getListView(g).getList();
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(NewTopicActivity.class.getName(), next.getComponent().getClassName());
		// The intent carries the clicked group's id under "id".
		assertEquals(GroupFragment.getGroups(g).get(0).get_id(), next.getStringExtra("id"));
		// the recommendation (a tip here) opens the tip
		GroupFragment.getLeftImage(g).performClick();
		assertEquals(TipsDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// today's topic opens the publish screen for its group
		GroupFragment.getRightImage(g).performClick();
		next = shadowOf(host).getNextStartedActivity();
		assertEquals(PublishTopicActivity.class.getName(), next.getComponent().getClassName());
		// the first banner (a tip) opens the tip
		GroupFragment.getSliderLayout(g).getCurrentSlider().getView().performClick();
		next = shadowOf(host).getNextStartedActivity();
		assertEquals(TipsDetailActivity.class.getName(), next.getComponent().getClassName());
		// a sideways swipe on the banners gives pull-to-refresh back when the finger lifts
		View slider = GroupFragment.getSliderLayout(g);
		// Swipes from 90% of the width to 10%: the down at 0.9w, eight moves from 0.8w at t+20 to
		// 0.1w at t+90, then the up at 0.1w at t+100.
		float w = slider.getWidth(), y = slider.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		for (int i = 8; i >= 1; i--) {
			slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 - 10 * i, MotionEvent.ACTION_MOVE, w * i / 10f, y, 0));
		}
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
		// Checked only after the up event, when the swipe is over.
		assertTrue(GroupFragment.getListView(g).getSwipeToRefresh().isEnabled());
	}

	@Test
	public void groupShowsItsTopicsTabsDetailAndRecommendedUsers() throws Exception {
		login("group1");
		Intent open = openFirstGroup();
		String groupId = open.getStringExtra("id");
		// Posting as group2 leaves group2 logged in, hence the login as group1 on the next line.
		topicBy("group2", groupId, "第一次来小组报到");
		login("group1");
		// Built from the same intent the group row sent, so the screen opens the group holding the
		// new topic.
		FragmentActivity group = Robolectric.buildActivity(NewTopicActivity.class, open).setup().get();
		AllTopicFragment all = find(group, AllTopicFragment.class);
		waitFor(() -> listed(AllTopicFragment.getTopics(all), "第一次来小组报到"));
		// a refresh without pinned topics empties the pinned list an earlier one filled
		JsonArray top = call(cb -> TopicNet.getInstance().gettopicByGroupId(groupId, new HashMap<String, String>(), cb))
				.getAsJsonObject("message").getAsJsonArray("topic");
		// The group's topic list is fetched straight from the server and posted as pinned topics,
		// filling the pinned list first.
		EventBus.getDefault().post(new NewTopicEvent(top, "showTopTopic"));
		EventBus.getDefault().post(new NewTopicEvent(new JsonArray(), "showTopTopic"));
		// The empty array posted next must leave the pinned list with no rows.
		assertEquals(0, ((ListView) group.findViewById(R.id.topicList)).getCount());
		// a topic with replies is an essence topic: 精 stands before its title (the newest, first row)
		TextView title = (TextView) AllTopicFragment.getListView(all).getList().getChildAt(0).findViewById(R.id.topic_title);
		// The title keeps its text after the mark, and exactly one ImageSpan covers its first
		// character.
		assertTrue(title.getText().toString().endsWith("第一次来小组报到") && ((Spanned) title.getText()).getSpans(0, 1, ImageSpan.class).length == 1);
		// the "best" tab lists the topic with replies
		((ViewPager) group.findViewById(R.id.viewpager)).setCurrentItem(2);
		waitFor(() -> {
			for (android.support.v4.app.Fragment f : group.getSupportFragmentManager().getFragments()) {
				if (f instanceof TopicFragment
						&& TopicFragment.getTopicType((TopicFragment) f) == 3
						&& listed(TopicFragment.getTopics((TopicFragment) f), "第一次来小组报到")) return true;
			}
			return false;
		});
		// the header opens the group's detail, the users row its recommended users
		waitFor(() -> group.findViewById(R.id.userLayout).getVisibility() == View.VISIBLE);
		group.findViewById(R.id.headerLayout).performClick();
		Intent detail = shadowOf(group).getNextStartedActivity();
		Activity d = Robolectric.buildActivity(GroupDetailActivity.class, detail).setup().get();
		assertEquals("减重瘦身", ((TextView) d.findViewById(R.id.gd_name)).getText().toString());
		// offline the detail says so, and its words look again once the network is back
		ConnectivityManager cm = (ConnectivityManager) d.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Background data is off while the second detail screen is built, so that screen starts in
		// its no-network state.
		shadowOf(cm).setBackgroundDataSetting(false);
		Activity off = Robolectric.buildActivity(GroupDetailActivity.class, detail).setup().get();
		assertEquals(View.VISIBLE, off.findViewById(R.id.no_network).getVisibility());
		shadowOf(cm).setBackgroundDataSetting(true);
		// The setting is back on before the click, so the retry finds a network.
		off.findViewById(R.id.no_network).performClick();
		assertEquals(View.GONE, off.findViewById(R.id.no_network).getVisibility());
		assertEquals(View.VISIBLE, off.findViewById(R.id.gd_scrollview).getVisibility());
		group.findViewById(R.id.userLayout).performClick();
		Intent users = shadowOf(group).getNextStartedActivity();
		RecommendUserActivity u = Robolectric.buildActivity(RecommendUserActivity.class, users).setup().get();
		waitFor(() -> RecommendUserActivity.getRecommendUsers(u).size() > 0);
		// |= keeps the flag true once any recommendation carries group2's nickname, so the order
		// of the list does not matter.
		boolean listed = false;
		for (Object x : RecommendUserActivity.getRecommendUsers(u)) {
			listed |= "用户group2".equals(((RecommendUser) x).getProfile().getNickname());
		}
		assertTrue(listed);
	}

	/** A picture file as the album hands it back. */
	static String picture() throws Exception {
		// A new temp file on each call, so three picks are three distinct files.
		java.io.File f = java.io.File.createTempFile("pic", ".png");
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
		// Opaque 0xff3366cc: red 0x33, green 0x66, blue 0xcc, the channels assertPicture compares.
		b.eraseColor(0xff3366cc);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
			// PNG is lossless, so the quality of 100 has no effect.
			b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getAbsolutePath();
	}

	/** Asserts that the image stored at url is the one picture() made: its size and its colour. */
	static void assertPicture(String url) throws Exception {
		// URL.openStream fetches whatever scheme the url names. decodeStream returns null for data
		// it cannot decode, which then fails at getWidth.
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			android.graphics.Bitmap b = android.graphics.BitmapFactory.decodeStream(in);
			assertEquals("40x30", b.getWidth() + "x" + b.getHeight());
			// (20, 15) is the centre of the 40 by 30 image. Each channel must be within 7 of the
			// written value, so a red of 0x36 passes and 0x3b does not; the message shows the
			// pixel in hex.
			int c = b.getPixel(20, 15);
			assertTrue(Integer.toHexString(c), Math.abs(android.graphics.Color.red(c) - 0x33) < 8
					&& Math.abs(android.graphics.Color.green(c) - 0x66) < 8 && Math.abs(android.graphics.Color.blue(c) - 0xcc) < 8);
		}
	}

	/** Clicks the grid's plus cell and answers the album with one picture. */
	static void pickPicture(Activity screen, int gridId) throws Exception {
		// The view with gridId wraps the GridView as its first child.
		ViewGroup grid = (ViewGroup) ((ViewGroup) screen.findViewById(gridId)).getChildAt(0);
		GridView g = (GridView) grid;
		// The adapter's last cell is the plus cell; getView with a null convertView builds a fresh
		// cell, and its click listener is used.
		View plus = g.getAdapter().getView(g.getAdapter().getCount() - 1, null, g);
		plus.findViewById(R.id.iv_pic).performClick();
		// The pick must have been started for a result, and its target must be the gallery.
		Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(CustomGalleryActivity.class.getName(), album.getComponent().getClassName());
		shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{"file://" + picture()}));
	}

	@Test
	public void publishTopicWithPhotoIsUploadedPostedAndListed() throws Exception {
		login("publish1");
		Intent open = openFirstGroup();
		NewTopicActivity group = Robolectric.buildActivity(NewTopicActivity.class, open).setup().get();
		AllTopicFragment all = find(group, AllTopicFragment.class);
		group.findViewById(R.id.iv_header_setting).performClick();
		Intent publish = shadowOf(group).getNextStartedActivity();
		PublishTopicActivity p = Robolectric.buildActivity(PublishTopicActivity.class, publish).setup().get();
		((EditText) p.findViewById(R.id.et_groups_title)).setText("晒晒我的减脂餐");
		((EditText) p.findViewById(R.id.et_groups_content)).setText("今天的午餐是糙米饭和西兰花");
		// Three picks, then the corner mark of the cell at position 1 removes one: 3 − 1 = 2
		// photos, as asserted below.
		pickPicture(p, R.id.pick_pic_grid);
		pickPicture(p, R.id.pick_pic_grid);
		pickPicture(p, R.id.pick_pic_grid);
		// a photo's corner mark, the 删图片 picture, takes that photo off again
		GridView g = (GridView) ((ViewGroup) p.findViewById(R.id.pick_pic_grid)).getChildAt(0);
		ImageView mark = (ImageView) g.getAdapter().getView(1, null, g).findViewById(R.id.library_select_pic_icon);
		// The mark's drawable must come from action_remove_photo.
		assertEquals(R.drawable.action_remove_photo, shadowOf(mark.getDrawable()).getCreatedFromResId());
		mark.performClick();
		p.findViewById(R.id.tv_header_right).performClick();
		// The screen finishes once publishing is done.
		waitFor(() -> p.isFinishing());
		waitFor(() -> listed(AllTopicFragment.getTopics(all), "晒晒我的减脂餐"));
		// Index 0 of the list holds the newest topic.
		Topic t = AllTopicFragment.getTopics(all).get(0);
		assertEquals("晒晒我的减脂餐", t.getTitle());
		assertEquals(2, t.getPhotos().size());
		assertPicture(t.getPhotos().get(1));
		// the topic shows both photos, one under the other
		ListView list = AllTopicFragment.getListView(all).getList();
		// A null view is accepted here; the position is the first row after the list's header
		// rows.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		TopicDetailActivity d = next(group, TopicDetailActivity.class);
		ViewGroup photos = (ViewGroup) d.findViewById(R.id.layout_img);
		waitFor(() -> photos.getChildCount() == 2 && photos.getChildAt(1).getHeight() > 0
				&& photos.getChildAt(1).getTop() >= photos.getChildAt(0).getBottom());
	}

	/** Another user's topic with one reply, opened by the logged-in user from its group's list. */
	static TopicDetailActivity openTopic(String me, String other, String title) throws Exception {
		// me must be logged in first so that openFirstGroup loads the groups and yields the group
		// id.
		login(me);
		Intent open = openFirstGroup();
		topicBy(other, open.getStringExtra("id"), title);
		// topicBy left other logged in, so me logs in again before the group screen opens; when me
		// equals other, the reader is the topic's author.
		login(me);
		NewTopicActivity group = Robolectric.buildActivity(NewTopicActivity.class, open).setup().get();
		AllTopicFragment all = find(group, AllTopicFragment.class);
		waitFor(() -> AllTopicFragment.getTopics(all).size() > 0);
		ListView list = AllTopicFragment.getListView(all).getList();
		// The first topic row after the headers is the newest topic, other's new one.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(group).getNextStartedActivity();
		return Robolectric.buildActivity(TopicDetailActivity.class, detail).setup().get();
	}

	@Test
	public void readTopicAndReplyToItAndToAReply() throws Exception {
		TopicDetailActivity d = openTopic("reader1", "author1", "早餐吃什么");
		// The one reply is topicBy's 沙发.
		waitFor(() -> d.topicReplies.size() == 1);
		((EditText) d.findViewById(R.id.edittext)).setText("燕麦加牛奶");
		d.findViewById(R.id.send).performClick();
		// The new reply is appended after the existing one, at index 1.
		waitFor(() -> d.topicReplies.size() == 2);
		assertEquals("燕麦加牛奶", d.topicReplies.get(1).getContent());
		// a reply opens its thread, where the reply gets a reply of its own
		ListView list = BaseTopicDetailActivity.getReplyListView(d).getList();
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent thread = shadowOf(d).getNextStartedActivity();
		TopicReplyDetailActivity r = Robolectric.buildActivity(TopicReplyDetailActivity.class, thread).setup().get();
		((EditText) r.findViewById(R.id.topic_reply_detail_input)).setText("同意楼上");
		// Sending waits until the thread screen knows which reply it answers.
		waitFor(() -> BaseTopicReplyDetailActivity.getReplyTopicId(r) != null);
		r.findViewById(R.id.topic_reply_detail_send).performClick();
		waitFor(() -> r.topicReplies.size() == 1);
		assertEquals("同意楼上", r.topicReplies.get(0).getContent());
		// deleting it again leaves the inner counts of the topic's other replies as they were
		ListView rows = BaseTopicReplyDetailActivity.getListView(r).getList();
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		// Tapping one's own inner reply opens a dialog that offers 删除回复.
		assertTrue(tapText(latestDialog(), "删除回复"));
		waitFor(() -> r.topicReplies.isEmpty());
		// Both replies on the topic screen d still count zero inner comments after the add and
		// delete in the thread screen.
		assertEquals(0, d.topicReplies.get(0).getInnerComments());
		assertEquals(0, d.topicReplies.get(1).getInnerComments());
	}

	@Test
	public void feedShowsADynamicWhoseDiaryTakesReplies() throws Exception {
		login("feed1");
		JsonObject body = new JsonObject();
		// Posted through DynamicNet before the feed is opened.
		body.addProperty("type", 0);
		body.addProperty("isOpen", 1);
		body.addProperty("content", "今天快走了一万步");
		call(cb -> DynamicNet.getInstance().postDynamic(body, cb));
		FragmentActivity host = communityTab();
		host.findViewById(R.id.dynamic_tab).performClick();
		DynamicFragment feed = find(host, DynamicFragment.class);
		waitFor(() -> DynamicFragment.getDynamics(feed).size() > 0);
		ListView list = DynamicFragment.getListView(feed).getList();
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent open = shadowOf(host).getNextStartedActivity();
		DiaryDetailActivity d = Robolectric.buildActivity(DiaryDetailActivity.class, open).setup().get();
		// The diary page shows the dynamic's content once it has loaded.
		waitFor(() -> "今天快走了一万步".equals(((TextView) d.findViewById(R.id.diary_content)).getText().toString()));
		((EditText) d.findViewById(R.id.chat_edittext)).setText("厉害，继续加油");
		d.findViewById(R.id.send_btn).performClick();
		// getReplies2 holds the diary's replies, and the sent one is the only one.
		waitFor(() -> DiaryDetailActivity.getReplies2(d).size() == 1);
		assertEquals("厉害，继续加油", DiaryDetailActivity.getReplies2(d).get(0).getContent());
	}

	@Test
	public void postDynamicWithPhotoAppearsInTheFeed() throws Exception {
		login("dynamic1");
		FragmentActivity host = communityTab();
		host.findViewById(R.id.dynamic_tab).performClick();
		DynamicFragment feed = find(host, DynamicFragment.class);
		host.findViewById(R.id.send_dynamic_icon).performClick();
		Intent write = shadowOf(host).getNextStartedActivity();
		SendDynamicActivity send = Robolectric.buildActivity(SendDynamicActivity.class, write).setup().get();
		((EditText) send.findViewById(R.id.edittext)).setText("晚饭后散步半小时");
		pickPicture(send, R.id.mgv_img);
		// tv_header_right sends the dynamic, and the screen finishes on success.
		send.findViewById(R.id.tv_header_right).performClick();
		waitFor(() -> send.isFinishing());
		// Both conditions are needed, since the newest entry is checked through its diary.
		waitFor(() -> !DynamicFragment.getDynamics(feed).isEmpty()
				&& DynamicFragment.getDynamics(feed).get(0).getDiary() != null);
		DynamicDiary diary = DynamicFragment.getDynamics(feed).get(0).getDiary();
		assertEquals("晚饭后散步半小时", diary.getContent().getSay());
		assertEquals(1, diary.getPhotos().size());
		assertPicture(diary.getPhotos().get(0).getUrl());
	}

	@Test
	public void publishRefusesShortTitlesKeepsDraftsAndLimitsToOneTopicInFiveMinutes() throws Exception {
		login("publish2");
		Intent open = openFirstGroup();
		NewTopicActivity group = Robolectric.buildActivity(NewTopicActivity.class, open).setup().get();
		group.findViewById(R.id.iv_header_setting).performClick();
		Intent publish = shadowOf(group).getNextStartedActivity();
		PublishTopicActivity p = Robolectric.buildActivity(PublishTopicActivity.class, publish).setup().get();
		EditText title = (EditText) p.findViewById(R.id.et_groups_title);
		EditText content = (EditText) p.findViewById(R.id.et_groups_content);
		// Two characters, under the minimum the toast names, so sending is refused and the screen
		// stays open.
		title.setText("早餐");
		content.setText("燕麦牛奶加一个鸡蛋");
		p.findViewById(R.id.tv_header_right).performClick();
		assertEquals("呐~(￢_￢)标题最少要4个中文呢~", ShadowToast.getTextOfLatestToast());
		assertFalse(p.isFinishing());
		// leaving with text offers to keep a draft, which the next visit restores
		title.setText("我的一周减脂记录");
		// With text in both fields, the back key as onKeyDown receives it brings up the keep-draft
		// dialog.
		p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存"));
		assertTrue(p.isFinishing());
		// The draft is stored by group id and holds the longer title typed before leaving.
		assertEquals("我的一周减脂记录", TopicDraftDB.getDraftByGroupId(open.getStringExtra("id")).getTopicTitle());
		// A new instance from the same intent is filled from the draft.
		PublishTopicActivity again = Robolectric.buildActivity(PublishTopicActivity.class, publish).setup().get();
		assertEquals("我的一周减脂记录", ((EditText) again.findViewById(R.id.et_groups_title)).getText().toString());
		assertEquals("燕麦牛奶加一个鸡蛋", ((EditText) again.findViewById(R.id.et_groups_content)).getText().toString());
		// The eight-character title passes, and publishing removes the draft.
		again.findViewById(R.id.tv_header_right).performClick();
		waitFor(() -> again.isFinishing());
		assertNull(TopicDraftDB.getDraftByGroupId(open.getStringExtra("id")));
		// a second topic within five minutes is refused
		group.findViewById(R.id.iv_header_setting).performClick();
		// No activity starts; the app shows the too-frequent toast instead, since a topic was
		// posted moments ago.
		assertNull(shadowOf(group).getNextStartedActivity());
		assertEquals("(￣3￣)发帖太频繁了\r\n休息一下嘛", ShadowToast.getTextOfLatestToast());
	}

	static View latestDialog() {
		// The decor view of the dialog shown last, which the tapText calls search.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void topicMenuCollectsAndReportsOthersTopicsAndOwnRepliesCanBeDeleted() throws Exception {
		TopicDetailActivity d = openTopic("reader2", "author2", "晚餐怎么吃");
		waitFor(() -> d.topicReplies.size() == 1);
		d.findViewById(R.id.bottom_layout).performClick();
		// Someone else's topic: its menu has no 删除, and 收藏 collects it.
		assertFalse(tapText(latestDialog(), "删除"));
		assertTrue(tapText(latestDialog(), "收藏"));
		String topicId = BaseTopicDetailActivity.getTopicId(d);
		// The collection is confirmed on the server: its my-topic answer must mention the topic's
		// id.
		waitFor(() -> call(cb -> TopicNet.getInstance().getMyTopic(new HashMap<String, String>(), cb))
				.toString().contains(topicId));
		d.findViewById(R.id.bottom_layout).performClick();
		// Reporting takes three taps: 举报, then the reason 垃圾广告, then 确定 in the next dialog.
		assertTrue(tapText(latestDialog(), "举报"));
		assertTrue(tapText(latestDialog(), "垃圾广告"));
		assertTrue(tapText(latestDialog(), "确定"));
		waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
		// a long press on my own reply offers to delete it; two deleted before the first answer comes back both go
		for (String say : new String[]{"清淡一点比较好", "少油少盐"}) {
			((EditText) d.findViewById(R.id.edittext)).setText(say);
			d.findViewById(R.id.send).performClick();
			// Each reply is awaited as the last in the list before the next is sent, so the two
			// arrive in order.
			waitFor(() -> d.topicReplies.get(d.topicReplies.size() - 1).getContent().equals(say));
		}
		ListView list = BaseTopicDetailActivity.getReplyListView(d).getList();
		for (int row = 1; row <= 2; row++) {
			// Rows headerCount + 1 and + 2 are the two new replies, since row 0 is 沙发; the long
			// press is invoked through the listener directly.
			list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount() + row, 0);
			assertTrue(tapText(latestDialog(), "删除"));
		}
		// Only 沙发 is left after both deletes.
		waitFor(() -> d.topicReplies.size() == 1);
		assertEquals("沙发", d.topicReplies.get(0).getContent());
	}

	@Test
	public void visitorsAreSentToLoginAndEmptyDynamicsAreRefused() throws Exception {
		// Logged out, the community tab still loads today's topic.
		UserManager.getInstance().logoutUserInfo(RuntimeEnvironment.getApplication());
		MainActivity main = communityTab();
		GroupFragment g = find(main, GroupFragment.class);
		waitFor(() -> GroupFragment.getTodayTopic(g) != null);
		// Clears the intents queued during setup so that the next one read is the click's.
		shadowOf(main).clearNextStartedActivities();
		GroupFragment.getRightImage(g).performClick();
		// A visitor's click on today's topic starts the login screen instead of the publish
		// screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		login("dynamic2");
		main.findViewById(R.id.dynamic_tab).performClick();
		main.findViewById(R.id.send_dynamic_icon).performClick();
		SendDynamicActivity send = Robolectric.buildActivity(
				SendDynamicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) send.findViewById(R.id.edittext)).setText("   ");
		// Content of spaces only counts as empty.
		send.findViewById(R.id.tv_header_right).performClick();
		assertEquals(send.getString(R.string.str_send_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(send.isFinishing());
	}

	@Test
	public void feedPagesAndOwnDiaryRepliesAndDiariesCanBeDeleted() throws Exception {
		login("feed2");
		// 21 posts, one more than the first page of 20 holds; each is named by its number, so the
		// newest is 第21天打卡.
		for (int i = 1; i <= 21; i++) {
			JsonObject body = new JsonObject();
			body.addProperty("isOpen", 1);
			body.addProperty("content", "第" + i + "天打卡");
			call(cb -> DynamicNet.getInstance().postDynamic(body, cb));
			// Sleeping 2 ms keeps any two posts from sharing a millisecond.
			Thread.sleep(2);
		}
		MainActivity main = communityTab();
		main.findViewById(R.id.dynamic_tab).performClick();
		DynamicFragment feed = find(main, DynamicFragment.class);
		List<Dynamic> items = DynamicFragment.getDynamics(feed);
		waitFor(() -> items.size() == 20);
		ListView list = DynamicFragment.getListView(feed).getList();
		// Selecting the last row brings the next page, which holds the one remaining and oldest
		// post.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> items.size() == 21);
		assertEquals("第1天打卡", items.get(20).getDiary().getContent().getSay());
		// my reply on my diary, then the diary itself, are deleted
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		DiaryDetailActivity d = Robolectric.buildActivity(
				DiaryDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		waitFor(() -> "第21天打卡".equals(((TextView) d.findViewById(R.id.diary_content)).getText().toString()));
		((EditText) d.findViewById(R.id.chat_edittext)).setText("明天继续");
		d.findViewById(R.id.send_btn).performClick();
		// the screen reloads its replies after a post: all loads land before the next tap
		long settled = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > settled && DiaryDetailActivity.getReplies2(d).size() == 1);
		ListView replies = DiaryDetailActivity.getListView(d).getList();
		// Position 1 is the first reply row; the panel's complain entry then removes that reply.
		replies.performItemClick(null, 1, 0);
		DiaryDetailActivity.getMorePanel(d).findViewById(R.id.complain).performClick();
		waitFor(() -> DiaryDetailActivity.getReplies2(d).isEmpty());
		// The diary's more menu, then 删除: the screen finishes, and the feed drops to 20 entries
		// led by 第20天打卡.
		d.findViewById(R.id.forum_more).performClick();
		assertTrue(tapText(latestDialog(), "删除"));
		waitFor(() -> d.isFinishing());
		waitFor(() -> items.size() == 20);
		assertEquals("第20天打卡", items.get(0).getDiary().getContent().getSay());
		// a diary deleted from another screen leaves the feed's last opened entry in place
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
		DiaryDetailActivity other = Robolectric.buildActivity(DiaryDetailActivity.class, new Intent(main, DiaryDetailActivity.class)
				.putExtra("dynamic_id", items.get(5).getDiary().get_id())).setup().get();
		waitFor(() -> "第15天打卡".equals(((TextView) other.findViewById(R.id.diary_content)).getText().toString()));
		other.findViewById(R.id.forum_more).performClick();
		assertTrue(tapText(latestDialog(), "删除"));
		waitFor(() -> other.isFinishing());
		assertEquals("第19天打卡", items.get(1).getDiary().getContent().getSay());
		// the newest two are deleted from their menus before the first answer comes back
		int left = items.size() - 2;
		for (int i = 0; i < 2; i++) {
			// getView with a null convertView builds rows 0 and 1 afresh; their repost text opens
			// the menu holding 删掉(→_→).
			DynamicFragment.getAdapter(feed).getView(i, null, list).findViewById(R.id.sticky_feel_item_repost_text).performClick();
			assertTrue(tapText(latestDialog(), "删掉(→_→)"));
		}
		waitFor(() -> items.size() == left);
		// With the two newest gone, 第18天打卡 leads.
		assertEquals("第18天打卡", items.get(0).getDiary().getContent().getSay());
	}

	/** The first view of that type in a view tree. */
	static <T> T first(View root, Class<T> type) {
		// Searches depth-first, checking a view before its children and the children in index
		// order; returns null when none matches.
		if (type.isInstance(root)) return type.cast(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = first(((ViewGroup) root).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void authorRepliesWithPhotoAndEmojiSortsByLatestAndDeletesTheTopic() throws Exception {
		// The same account posts and reads, so the user in the detail screen is the topic's
		// author.
		TopicDetailActivity d = openTopic("author3", "author3", "我的减肥日记第一周");
		waitFor(() -> d.topicReplies.size() == 1);
		// a photo from the album and an emoji from the panel go with the reply
		d.findViewById(R.id.menu_switch).performClick();
		BaseTopicDetailActivity.getReplyPopup(d).getContentView().findViewById(R.id.action_icon_1).performClick();
		Intent album = shadowOf(d).getNextStartedActivityForResult().intent;
		// This screen takes one path under single_path, not the all_path array.
		shadowOf(d).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("single_path", "file://" + picture()));
		EditText input = (EditText) d.findViewById(R.id.edittext);
		input.setText("体重降了两斤");
		d.findViewById(R.id.emoticons_switch).performClick();
		// Runs the posted work so that the emoticon popup's content exists.
		shadowOf(Looper.getMainLooper()).idle();
		GridView emoji = first(BaseTopicDetailActivity.getEmoticonPopup(d).getContentView(), GridView.class);
		// Clicks the first emoji cell's ImageView; the input must then be longer than the typed
		// text.
		first(emoji.getAdapter().getView(0, null, emoji), ImageView.class).performClick();
		String text = input.getText().toString();
		assertTrue(text.length() > "体重降了两斤".length());
		d.findViewById(R.id.send).performClick();
		waitFor(() -> d.topicReplies.size() == 2);
		// The reply is sent with the text exactly as the input showed it, emoji included.
		assertEquals(text, d.topicReplies.get(1).getContent());
		assertEquals(1, d.topicReplies.get(1).getPhotos().size());
		assertPicture(d.topicReplies.get(1).getPhotos().get(0));
		// the title offers the latest replies first
		d.findViewById(R.id.tv_header_title).performClick();
		// The middle item of the title's popup; afterwards the new reply leads the list.
		BaseTopicDetailActivity.getTitleWindow(d).getContentView().findViewById(R.id.item_middle_layout).performClick();
		waitFor(() -> d.topicReplies.size() == 2 && text.equals(d.topicReplies.get(0).getContent()));
		// the author's menu deletes the topic
		d.findViewById(R.id.bottom_layout).performClick();
		// The author's menu has no 举报 but has 删除, which a second dialog confirms.
		assertFalse(tapText(latestDialog(), "举报"));
		assertTrue(tapText(latestDialog(), "删除"));
		assertTrue(tapText(latestDialog(), "删掉(￣3￣)"));
		waitFor(() -> d.isFinishing());
		JsonObject gone = call(cb -> TopicNet.getInstance().getTopicsReplies(
				BaseTopicDetailActivity.getTopicId(d), new HashMap<String, String>(), cb));
		// Asked for the deleted topic's replies, the server answers with result 2.
		assertEquals(2, gone.get("result").getAsInt());
		// opened again, the deleted topic shows the error page
		TopicDetailActivity again = Robolectric.buildActivity(TopicDetailActivity.class, d.getIntent()).setup().get();
		waitFor(() -> again.findViewById(R.id.mq_topic_detail_error_web).getVisibility() == View.VISIBLE);
	}
}
