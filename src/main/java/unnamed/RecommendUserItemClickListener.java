/*
 * Turns a tap on a recommended-user row into a launch of that user's home page, after storing the
 * tapped row index in the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.view.activity.group.RecommendUserActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;

/**
 * A recommended user opens that user's home page. The row is remembered, so a follow made there
 * updates it (UserFollowEvent).
 */
public class RecommendUserItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendUserActivity activity;

	public RecommendUserItemClickListener(RecommendUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside the list are dropped so the get below cannot throw; for example,
		// position 5 in a list of 5 users simply returns.
		if (position < 0 || position >= RecommendUserActivity.getRecommendUsers(activity).size()) {
			return;
		}
		RecommendUser user = (RecommendUser) RecommendUserActivity.getRecommendUsers(activity).get(position);
		// Stored before the launch, so the index is already in place when the home page is shown.
		RecommendUserActivity.setCurrentPosition(activity, position);
		Intent intent = new Intent(activity, HomePageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", user.get_id());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
