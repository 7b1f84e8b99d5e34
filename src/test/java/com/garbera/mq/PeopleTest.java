/*
 * Exercises people features against a server. Static helpers register accounts through the app's
 * sign-up calls, log in, follow users and publish topics, replies and dynamics through the network
 * singletons. Each test then builds activities with Robolectric and polls with waitFor until
 * asynchronous results appear in their lists or views. Every register leaves the new account
 * logged in, so the order of register, login and follow calls decides whose data a screen shows. A
 * static counter makes nicknames unique across tests run in one JVM.
 */
package com.garbera.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.DynamicNet;
import com.garbera.mq.data.net.FollowNet;
import com.garbera.mq.data.net.GroupNet;
import com.garbera.mq.data.net.TipNet;
import com.garbera.mq.data.net.TopicCollectNet;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.UrlBuilder;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.friend.FriendSearchActivity;
import com.garbera.mq.view.activity.me.CollectionActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.activity.me.MyFriendsActivity;
import com.garbera.mq.view.activity.me.MyTopicAndReplyActivity;
import com.garbera.mq.view.activity.message.MessageActivity;
import com.garbera.mq.view.activity.message.NewFriendsActivity;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.view.fragment.me.MyTopicFragment;
import com.garbera.mq.view.fragment.me.TopicReplyFragment;
import com.garbera.mq.widget.SearchBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's home page, finding friends, follows and fans, my topics, my favourites. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest extends AppTest {

	/**
	 * Incremented on each register and appended to nicknames before the call. For example, with 0
	 * the nickname is "跑步的人0", and the counter is then 1.
	 */
	private static int accounts = 0;
	/** The phone of the last account signed up by register. */
	static String lastPhone;

	/** Signs up a new account through the app's sign-up calls; it becomes the logged-in user. */
	static String register(String nickname) throws Exception {
		// Also kept in lastPhone so a later test can log this account back in after another
		// register has switched users.
		String phone = lastPhone = AccountTest.newPhone();
		accounts++;
		JsonObject json = new JsonObject();
		json.addProperty("phone", phone);
		// The captcha must be requested first, so that server.lastCode has a code for this phone
		// when it is passed to phoneRegister.
		call(cb -> AuthNet.getInstance().sendCaptcha(json, cb));
		// One-element holder, because the anonymous callback cannot assign a local variable.
		final User[] user = {null};
		UserManager.getInstance().phoneRegister(phone, server.lastCode(phone), nickname, "secret1", new ILocalCallback<User>() {
			@Override
			public void onSucceed(User result) {
				user[0] = result;
			}

			@Override
			public void onFail(String message) {
			}
		});
		waitFor(() -> user[0] != null);
		// The server id of the new account, which tests compare with ids in lists and intents.
		return user[0].get_id();
	}

	/** Logs an account (password secret1) in through the app's UserManager. */
	static void login(String phone) throws Exception {
		final boolean[] done = {false};
		UserManager.getInstance().login(phone, "secret1", new ILocalCallback<User>() {
			@Override
			public void onSucceed(User result) {
				done[0] = true;
			}

			@Override
			public void onFail(String message) {
				// A refused login is turned into an AssertionError carrying the server's message.
				throw new AssertionError(message);
			}
		});
		waitFor(() -> done[0]);
	}

	static void follow(String userId) throws Exception {
		JsonObject json = new JsonObject();
		JsonArray users = new JsonArray();
		// The follow call takes a list, so one id is sent as {"users":["<id>"]}.
		users.add(userId);
		json.add("users", users);
		call(cb -> FollowNet.getInstance().follow(json, cb));
	}

	/** Publishes a topic in the first group and returns the server's topic. */
	static JsonObject publishTopic(String title) throws Exception {
		return publishTopic(title, false);
	}

	/** With a photo, the topic shows its group's picture. */
	static JsonObject publishTopic(String title, boolean photo) throws Exception {
		// The first group returned by the group list is used; its _id is the target and its photos
		// array is copied when photo is true.
		JsonObject first = call(cb -> GroupNet.getInstance().gettopicGroupes(new HashMap<String, String>(), cb))
				.getAsJsonArray("message").get(0).getAsJsonObject();
		String group = first.get("_id").getAsString();
		JsonObject json = new JsonObject();
		if (photo) {
			json.add("photos", first.get("photos"));
		}
		json.addProperty("title", title);
		// The content is the title followed by a fixed question.
		json.addProperty("content", title + "，大家怎么看？");
		return call(cb -> TopicNet.getInstance().publishTopic(group, json, cb)).getAsJsonObject("message");
	}

	static JsonObject reply(String topicId, String content) throws Exception {
		JsonObject json = new JsonObject();
		json.addProperty("content", content);
		return call(cb -> TopicNet.getInstance().postReplyTopic(topicId, json, cb)).getAsJsonObject("message");
	}

	static void postDynamic(String say) throws Exception {
		JsonObject json = new JsonObject();
		json.addProperty("type", 0);
		json.addProperty("isOpen", 1);
		json.addProperty("content", say);
		call(cb -> DynamicNet.getInstance().postDynamic(json, cb));
	}

	/** The word picture on the follow button a people row shows (关注, 已关注 or 取消关注). */
	static int followWord(View row) {
		// The follow row reuses these three icon views as its follow, followed and unfollow
		// buttons. They are checked in this order and the first visible one decides the result.
		// That result is the drawable resource the icon was created from, or 0 when none is shown.
		for (int id : new int[] {R.id.friend_gender_icon, R.id.friend_vip_icon, R.id.friend_level_icon}) {
			if (row.findViewById(id).getVisibility() == View.VISIBLE) {
				return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
			}
		}
		return 0;
	}

	/** Taps a follow button of a row, past the app's 800 ms double-tap guard. */
	static void tapFollow(View row, int button) throws Exception {
		// The sleep comes before the tap, so two taps in a row are at least 800 ms apart.
		Thread.sleep(800);
		row.findViewById(button).performClick();
	}

	@Test
	public void homePageShowsDynamicsAndFollowsAndUnfollows() throws Exception {
		// The dynamic is posted while the first account is logged in; the second register then
		// makes the viewer the current user.
		String other = register("跑步的人" + accounts);
		postDynamic("今天快走了五公里");
		register("看客" + accounts);
		HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class,
				new Intent().putExtra("userId", other)).setup().get();
		TextView follow = (TextView) page.findViewById(R.id.tv_header_right);
		TextView fans = (TextView) page.findViewById(R.id.fans);
		// The page is ready only when the follow label has text and the one dynamic has loaded.
		waitFor(() -> follow.getText().length() > 0 && HomePageActivity.getDynamics(page).size() == 1);
		assertEquals("今天快走了五公里", HomePageActivity.getDynamics(page).get(0).getDiary().getContent().getSay());
		assertEquals(page.getString(R.string.homepage_follow), follow.getText().toString());
		follow.performClick();
		// Following raises the viewed user's fan count to 1 and flips the label; the second tap
		// brings it back to 0.
		waitFor(() -> "1".equals(fans.getText().toString()));
		assertEquals(page.getString(R.string.homepage_unfollow), follow.getText().toString());
		follow.performClick();
		waitFor(() -> "0".equals(fans.getText().toString()));
		assertTrue(!HomePageActivity.getFollowed(page));
	}

	@Test
	public void findFriendsRecommendsSearchesFollowsAndOpensTheirPage() throws Exception {
		String nick = "快走达人" + accounts;
		String walker = register(nick);
		// Registered last, so this is the logged-in user, whose own row is checked below.
		String me = register(nick + "的朋友");
		FriendSearchActivity find = Robolectric.buildActivity(FriendSearchActivity.class).setup().get();
		TextView heading = (TextView) find.findViewById(R.id.loading_text);
		waitFor(() -> "推荐用户".equals(heading.getText().toString()));
		assertTrue(FriendSearchActivity.getUsers(find).size() > 0);
		for (User u : FriendSearchActivity.getUsers(find)) {
			// Recommendations must not include the current user.
			assertTrue(!me.equals(u.get_id()));
		}
		SearchBar bar = (SearchBar) find.findViewById(R.id.searchbar_find_select);
		search(bar, nick);
		waitFor(() -> "找到的好友".equals(heading.getText().toString()));
		// Both nicknames contain nick ("快走达人N" and "快走达人N的朋友"), so the search finds exactly two,
		// walker first.
		assertEquals(2, FriendSearchActivity.getUsers(find).size());
		assertEquals(walker, FriendSearchActivity.getUsers(find).get(0).get_id());
		ListView list = FriendSearchActivity.getListView(find).getList();
		waitFor(() -> list.getChildCount() > 0);
		// rows are parted by a bare line, not a word
		assertTrue(!(list.getChildAt(0).findViewById(R.id.unfollow_view) instanceof TextView));
		// 关注 follows, 已关注 turns into 取消关注, which unfollows
		assertEquals(R.drawable.recommend_follow, followWord(list.getChildAt(0)));
		// the own row hides the follow button; a row view recycled from it shows it again
		View own = list.getChildAt(1);
		// Row 1 is the user's own and hides its follow area.
		assertEquals(View.GONE, own.findViewById(R.id.rl_friend_item).getVisibility());
		// Passing the own row as convertView for position 0 checks that the adapter shows the
		// follow area again on a recycled view.
		View row = FriendSearchActivity.getFriendAdapter(find).getView(0, own, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.rl_friend_item).getVisibility());
		tapFollow(row, R.id.friend_gender_icon);
		// The list model records the follow as 2, while the server's user info reports it as 1.
		waitFor(() -> FriendSearchActivity.getUsers(find).get(0).getIsFollow() == 2);
		assertEquals(1, call(cb -> UserNet.getInstance().getUserInfo(walker, cb)).getAsJsonObject("message").get("isFollow").getAsInt());
		// Follow, followed and unfollow are tapped in turn; the last tap returns the row to follow
		// and the server to 0.
		waitFor(() -> followWord(list.getChildAt(0)) == R.drawable.recommend_followed);
		tapFollow(list.getChildAt(0), R.id.friend_vip_icon);
		waitFor(() -> followWord(list.getChildAt(0)) == R.drawable.recommend_unfollow);
		tapFollow(list.getChildAt(0), R.id.friend_level_icon);
		waitFor(() -> followWord(list.getChildAt(0)) == R.drawable.recommend_follow);
		assertEquals(0, call(cb -> UserNet.getInstance().getUserInfo(walker, cb)).getAsJsonObject("message").get("isFollow").getAsInt());
		// A row tap opens the user's home page with the row's id as the userId extra.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent next = shadowOf(find).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(walker, next.getStringExtra("userId"));

		// with eleven hits the second page leaves the list where the user stopped, not back at row 0
		String pack = "翻页跑友" + accounts;
		// Ten plus one names share pack, eleven hits in all; the waits below show a first page of
		// 10 and a second of 11.
		for (int i = 0; i < 10; i++) {
			register(pack + i);
		}
		register(pack + "阿明");
		FriendSearchActivity paged = Robolectric.buildActivity(FriendSearchActivity.class).setup().get();
		TextView pagedHeading = (TextView) paged.findViewById(R.id.loading_text);
		waitFor(() -> "推荐用户".equals(pagedHeading.getText().toString()));
		search((SearchBar) paged.findViewById(R.id.searchbar_find_select), pack);
		waitFor(() -> "找到的好友".equals(pagedHeading.getText().toString()) && FriendSearchActivity.getUsers(paged).size() == 10);
		ListView rows = FriendSearchActivity.getListView(paged).getList();
		// Scrolls to the last row of the first page, and idle lets the layout settle before the
		// position is read.
		rows.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		int stopped = rows.getFirstVisiblePosition();
		waitFor(() -> FriendSearchActivity.getUsers(paged).size() == 11);
		shadowOf(Looper.getMainLooper()).idle();
		// After the second page arrives the first visible row may stay where it was or move down
		// by one, but must not be row 0.
		assertTrue(stopped > 0 && (rows.getFirstVisiblePosition() == stopped || rows.getFirstVisiblePosition() == stopped + 1));
	}

	@Test
	public void searchingAnUnknownNicknameSaysSoAndFallsBackToRecommendations() throws Exception {
		register("无名" + accounts);
		FriendSearchActivity find = Robolectric.buildActivity(FriendSearchActivity.class).setup().get();
		SearchBar bar = (SearchBar) find.findViewById(R.id.searchbar_find_select);
		search(bar, "没有这个人" + accounts);
		TextView empty = (TextView) find.findViewById(R.id.empty_text);
		waitFor(() -> empty.getText().toString().contains("没有这个人"));
		assertEquals(View.VISIBLE, find.findViewById(R.id.empty_layout).getVisibility());
		// The message repeats the query inside quote marks, exactly as this string spells it.
		assertEquals("搜索不到用户“没有这个人" + accounts + "“", empty.getText().toString());
	}

	@Test
	public void myFollowingFansAndNewFollowers() throws Exception {
		String me = register("人气王" + accounts);
		// Kept because the next register overwrites lastPhone.
		String myPhone = lastPhone;
		String fan = register("小粉丝" + accounts);
		follow(me);
		login(myPhone);
		follow(fan);
		MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
		waitFor(() -> MyFriendsActivity.getFollowUsers(friends).size() == 1 && MyFriendsActivity.getFansUsers(friends).size() == 1);
		assertEquals(fan, MyFriendsActivity.getFollowUsers(friends).get(0).get_id());
		assertEquals(fan, MyFriendsActivity.getFansUsers(friends).get(0).get_id());
		ListView following = MyFriendsActivity.getFollowListView(friends).getList();
		waitFor(() -> following.getChildCount() > 0);
		assertEquals(R.drawable.recommend_followed, followWord(following.getChildAt(0)));
		// lists with people show no 还没有关注任何人 / 还没有人关注你
		assertEquals(View.GONE, ((View) MyFriendsActivity.getFollowListView(friends).getParent()).findViewById(R.id.empty_text).getVisibility());
		assertEquals(View.GONE, ((View) MyFriendsActivity.getFansListView(friends).getParent()).findViewById(R.id.empty_text).getVisibility());

		// the follow notice arrives with the message fetch and lists the new fan
		Robolectric.buildIntentService(BackgroundService.class, new Intent().putExtra("command", 2)).create().handleIntent();
		waitFor(() -> MessageDB.getFriendsMessageUnRead(me) == 1);
		NewFriendsActivity news = Robolectric.buildActivity(NewFriendsActivity.class).setup().get();
		waitFor(() -> NewFriendsActivity.getFriends(news).size() == 1);
		assertEquals(fan, NewFriendsActivity.getFriends(news).get(0).get_id());
		// 新的粉丝 stands in the title bar only, not again under the list
		assertEquals("", ((TextView) news.findViewById(R.id.titleTV)).getText().toString());
		news.finish();
		// Finishing the new-fans screen must bring the unread count back to 0.
		assertEquals(0, MessageDB.getFriendsMessageUnRead(me));
	}

	@Test
	public void myTopicsAndMyReplies() throws Exception {
		register("话题王" + accounts);
		JsonObject topic = publishTopic("晚饭吃什么不胖");
		reply(topic.get("_id").getAsString(), "多吃蔬菜");
		MyTopicAndReplyActivity mine = Robolectric.buildActivity(MyTopicAndReplyActivity.class).setup().get();
		// Fragment 0 lists my topics; after the reply tab is tapped, fragment 1 lists my replies.
		MyTopicFragment topics = (MyTopicFragment) mine.getSupportFragmentManager().getFragments().get(0);
		waitFor(() -> MyTopicFragment.getTopics(topics).size() == 1);
		assertEquals("晚饭吃什么不胖", MyTopicFragment.getTopics(topics).get(0).getTitle());
		mine.findViewById(R.id.mytopicreply).performClick();
		TopicReplyFragment replies = (TopicReplyFragment) mine.getSupportFragmentManager().getFragments().get(1);
		waitFor(() -> TopicReplyFragment.getTopics(replies).size() == 1);
		assertEquals("多吃蔬菜", TopicReplyFragment.getTopics(replies).get(0).getContent());
	}

	@Test
	public void myFavouritesListTipsAndTopicsAndUncollect() throws Exception {
		register("收藏家" + accounts);
		JsonObject topic = publishTopic("平台期怎么破");
		String topicId = topic.get("_id").getAsString();
		call(cb -> TopicCollectNet.getInstance().collectTopic(topicId, cb));
		// The tip id comes from the first result of a plain GET on tips/search.
		String tipId = call(cb -> BaseNet.getInstance().get(UrlBuilder.addPath("tips/search"), cb))
				.getAsJsonArray("message").get(0).getAsJsonObject().get("_id").getAsString();
		// collectTip takes the callback before the id.
		call(cb -> TipNet.getInstance().collectTip(cb, tipId));
		CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		waitFor(() -> CollectionActivity.getTopics(favourites).size() == 1 && CollectionActivity.getTips(favourites).size() == 1);
		assertEquals(topicId, CollectionActivity.getTopics(favourites).get(0).get_id());
		assertEquals(tipId, CollectionActivity.getTips(favourites).get(0).get_id());

		// the tip row's swipe button uncollects it at the server
		favourites.findViewById(R.id.tips_tab).performClick();
		ListView tips = CollectionActivity.getTipListView(favourites).getList();
		waitFor(() -> tips.getChildCount() > 0);
		tips.getChildAt(0).findViewById(R.id.ll_tips_collect_item_cancel).performClick();
		waitFor(() -> CollectionActivity.getTips(favourites).isEmpty());
		// Removal is checked at the server, not only in the emptied list.
		assertEquals(0, call(cb -> TipNet.getInstance().getMyTips(new HashMap<String, String>(), cb)).getAsJsonArray("message").size());

		favourites.findViewById(R.id.topic_tab).performClick();
		ListView topics = CollectionActivity.getTopicListView(favourites).getList();
		waitFor(() -> topics.getChildCount() > 0);
		topics.getChildAt(0).findViewById(R.id.cancel_collect).performClick();
		waitFor(() -> CollectionActivity.getTopics(favourites).isEmpty());
		assertEquals(0, call(cb -> TopicNet.getInstance().getMyTopic(new HashMap<String, String>(), cb)).getAsJsonArray("message").size());
	}

	@Test
	public void meAndDiscoverTabsOpenThesePeopleAndMessageScreens() throws Exception {
		String me = register("入口" + accounts);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tab(main, 3);
		// The two arrays pair by index: each entry row's tap must start the screen at the same
		// position.
		int[] entries = {R.id.rl_historical_menu, R.id.rl_account_menu, R.id.rl_user_menu, R.id.rl_collection_menu, R.id.rl_feedback_menu};
		Class<?>[] screens = {HomePageActivity.class, MyTopicAndReplyActivity.class, MyFriendsActivity.class, CollectionActivity.class, MessageActivity.class};
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			// getNextStartedActivity consumes the intent, so each pass sees only the screen its
			// own tap started.
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
		tab(main, 2);
		// On the Discover tab this entry opens the friend search.
		main.findViewById(R.id.frag_discover_delicious).performClick();
		assertEquals(FriendSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
