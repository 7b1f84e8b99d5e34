/*
 * Opens the home page of the user at the tapped position. It first logs an analytics event, then
 * passes that user's id under "userId" and starts the page for a result with request code 1.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.view.activity.friend.FriendSearchActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.umeng.analytics.MobclickAgent;

public class FriendSearchItemClickListener implements AdapterView.OnItemClickListener {
	final FriendSearchActivity activity;
	public FriendSearchItemClickListener(FriendSearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MobclickAgent.onEvent(activity, "com_mq_find_friends_personal_page");

		Intent intent = new Intent();
		intent.setClass(activity, HomePageActivity.class);
		Bundle b = new Bundle();
		// The position indexes the shared users list directly, so it must match the list view's
		// row order.
		b.putString("userId", FriendSearchActivity.getUsers(activity).get(position).get_id());
		intent.putExtras(b);
		activity.startActivityForResult(intent, 1);
	}
}
