/*
 * Opens a recommended user's home page and passes the user's id in a bundle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.model.dynamicmodels.DynamicRecommendUser;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.adapter.group.DynamicAdapter;

public class RecommendUserHomePageClickListener implements View.OnClickListener {

	final DynamicRecommendUser user;
	final DynamicAdapter adapter;
	public RecommendUserHomePageClickListener(DynamicAdapter adapter, DynamicRecommendUser user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(DynamicAdapter.getContext(adapter), HomePageActivity.class);
		Bundle bundle = new Bundle();
		// The same "userId" key is sent by UserClickListener and TopicUserClickListener, so
		// changing it here alone would split the three entry points.
		bundle.putString("userId", user.get_id());
		intent.putExtras(bundle);
		DynamicAdapter.getContext(adapter).startActivity(intent);
	}
}
