/*
 * Handles the server reply to a follow request for one recommended user. When the reply's result
 * is 1, it updates the user's follow state and fan count, shows a toast and refreshes the adapter.
 * A missing network or a timeout shows the shared network error string.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.group.RecommendUserAdapter;

/**
 * the recommend user follow call back
 * 
 */
public class RecommendUserFollowCallBack extends CallBack {

	final RecommendUserAdapter adapter;
	final int position;
	final RecommendUser user;

	public RecommendUserFollowCallBack(RecommendUserAdapter adapter, int position, RecommendUser user) {
		this.adapter = adapter;
		this.position = position;
		this.user = user;
	}
	
	@Override
	public void parse(JsonObject o) {
		// A null reply, or a result other than 1, changes nothing and shows nothing.
		if(o != null){
			int result = o.get("result").getAsInt();
			if (result == 1) {
				String msg ;
				// position acts as the action code here. A value of 1 sets isFollow to 2 and adds
				// a fan, so 10 fans become 11. Any other value sets isFollow to 0 and removes one
				// fan, so 10 becomes 9.
				if (position == 1) {
					msg = "关注成功";
					user.setIsFollow(2);
					user.setFans(user.getFans()+1);
				} else {
					msg = "取消关注成功";
					user.setIsFollow(0);
					user.setFans(user.getFans()-1);
				}
				UIUtils.showToast(RecommendUserAdapter.contextOf(adapter), msg);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	
	@Override
	public void handleErrorWithoutNet() {
		super.handleErrorWithoutNet();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.us_net_error);
	}
	
	@Override
	public void handleErrorTimeout() {
		super.handleErrorTimeout();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.us_net_error);
	}
	
	

}
