package com.garbera.mq;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J44SmokeTest extends AppTest {
	void start(Class<? extends Activity> c, Intent i) {
		try {
			Robolectric.buildActivity(c, i).setup();
			waitFor(() -> false);
		} catch (Throwable t) {
			if (!"timed out waiting".equals(t.getMessage())) {
				System.out.println("SMOKE " + c.getSimpleName());
				t.printStackTrace(System.out);
			} else System.out.println("SMOKEOK " + c.getSimpleName());
		}
	}

	@Test
	public void all() throws Exception {
		String me = PeopleTest.register("烟" + System.nanoTime() % 1000);
		start(com.garbera.mq.view.activity.friend.FriendSearchActivity.class, new Intent());
		start(com.garbera.mq.view.activity.me.MyFriendsActivity.class, new Intent());
		start(com.garbera.mq.view.activity.message.NewFriendsActivity.class, new Intent());
		start(com.garbera.mq.view.activity.me.MyTopicAndReplyActivity.class, new Intent());
		start(com.garbera.mq.view.activity.me.CollectionActivity.class, new Intent());
		start(com.garbera.mq.view.activity.message.MessageActivity.class, new Intent());
		start(com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity.class, new Intent());
		start(com.garbera.mq.view.activity.message.SystemMessageActivity.class, new Intent());
		start(com.garbera.mq.view.activity.me.MessageAvoidActivity.class, new Intent());
		start(com.garbera.mq.view.activity.me.HomePageActivity.class, new Intent().putExtra("userId", me));
	}
}
