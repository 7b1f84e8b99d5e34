/*
 * Opens the home page of the user whose id was given when the listener was made, passing that id
 * as the "userId" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.adapter.diary.DiaryAdapter;
import com.umeng.analytics.MobclickAgent;

public class OpenHomePageListener implements View.OnClickListener {
	
	final DiaryAdapter adapter;
	final String userId;
	
	public OpenHomePageListener(DiaryAdapter adapter, String userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		// The analytics event is recorded on every click, before the activity starts.
		MobclickAgent.onEvent(DiaryAdapter.getActivity(adapter), "com_mq_friends_record_personal_page");
		Intent intent = new Intent(DiaryAdapter.getActivity(adapter), HomePageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		intent.putExtras(bundle);
		DiaryAdapter.getActivity(adapter).startActivity(intent);
	}
}
