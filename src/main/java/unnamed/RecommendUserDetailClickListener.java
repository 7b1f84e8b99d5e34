/*
 * Sends a signed-out user to LoginActivity when tapped. For a signed-in user, unless CommonUtils
 * reports a fast double click, it passes the item at the captured position to
 * RecommendUserAdapter.followUser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.adapter.group.RecommendUserAdapter;

public class RecommendUserDetailClickListener implements View.OnClickListener {

	final RecommendUserAdapter adapter;
	final int position;

	public RecommendUserDetailClickListener(RecommendUserAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Both a token and a user must be present; if either is missing, the user counts as signed
		// out.
		if (!MqHelper.hasToken() || !MqHelper.hasUser()) {
			RecommendUserAdapter.contextOf(adapter).startActivity(new Intent(RecommendUserAdapter.contextOf(adapter), LoginActivity.class));
		} else {
			// A repeated tap that CommonUtils flags as a fast double click is dropped, so one tap
			// sends one request.
			if (!CommonUtils.isFastDoubleClick()) {
				RecommendUser model = adapter.getItem(position);
				RecommendUserAdapter.followUser(adapter, model);
			}
		}
	}

}
