/*
 * Opens a user's home page from a topic item and passes the stored user id in a bundle under
 * "userId".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.adapter.group.DynamicAdapter;

public class TopicUserClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
	final String userId;
	public TopicUserClickListener(DynamicAdapter adapter, String userId) {
		this.adapter = adapter;
		this.userId = userId;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(DynamicAdapter.getContext(adapter), HomePageActivity.class);
		Bundle bundle = new Bundle();
		// No null check is made here, so a null id goes into the bundle as is.
		bundle.putString("userId", userId);
		intent.putExtras(bundle);
		DynamicAdapter.getContext(adapter).startActivity(intent);
	}

}
