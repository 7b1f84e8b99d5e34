/*
 * Sends a signed-out user to LoginActivity when tapped. For a signed-in user, unless CommonUtils
 * reports a fast double click, it sets the item's isFollow to 1 and redraws the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.adapter.group.RecommendUserAdapter;

public class RecommendUserFollowClickListener implements View.OnClickListener {

	final RecommendUserAdapter adapter;
	final int position;

	public RecommendUserFollowClickListener(RecommendUserAdapter adapter, int position) {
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
			if (!CommonUtils.isFastDoubleClick()) {
				RecommendUser model = adapter.getItem(position);
				// The model is changed in place, so notifyDataSetChanged redraws the row from the
				// updated item.
				model.setIsFollow(1);
				adapter.notifyDataSetChanged();
			}
		}
	}

}
