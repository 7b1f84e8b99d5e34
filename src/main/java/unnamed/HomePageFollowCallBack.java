/*
 * Handles the follow or unfollow response on a user's home page. On success it updates the
 * title-bar text and followed flag, posts a UserFollowEvent on the default EventBus, sets an OK
 * result carrying the action and user id for the caller, shows a fixed Chinese toast and refetches
 * the user's info. Result code 2 shows the server message after the request_fail string.
 * No-network and timeout errors add a network-error toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.UserFollowEvent;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.HomePageActivity;

import de.greenrobot.event.EventBus;

public class HomePageFollowCallBack extends CallBack {

    final HomePageActivity activity;

    /**
     * 0 requests a follow; any other value is handled as an unfollow.
     */
    final int action;

    public HomePageFollowCallBack(HomePageActivity activity, int action) {
        super();
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void parse(JsonObject result) {
        // A null response is ignored with no toast.
        if (result != null) {
            int res = result.get("result").getAsInt();
            if (res == 1) {
                String message = null;
                // After following, the button offers cancel_follow, and event code 0 is posted;
                // the unfollow branch posts 1.
                if (action == 0) {
                    HomePageActivity.getTitleBar(activity).setRightText(R.string.cancel_follow);
                    HomePageActivity.setFollowed(activity, true);
                    message = "关注成功";
                    EventBus.getDefault().post(new UserFollowEvent(0));
                } else {
                    HomePageActivity.getTitleBar(activity).setRightText(R.string.label_add_follow);
                    HomePageActivity.setFollowed(activity, false);
                    message = "取消关注成功";
                    EventBus.getDefault().post(new UserFollowEvent(1));
                }
                // The "type" extra is the raw action, so a receiver sees 0 for follow and the
                // other value for unfollow.
                Intent intent = new Intent();
                intent.putExtra("type", action);
                intent.putExtra("userId", HomePageActivity.getUserId(activity));
                activity.setResult(Activity.RESULT_OK, intent);
                if (message != null) {
                    UIUtils.showToast(activity, message);
                }
                HomePageActivity.fetchUserInfoFor(activity);
            } else if (res == 2) {
                String message = result.get("message").getAsString();
                UIUtils.showToast(activity, activity.getString(R.string.request_fail) + message);
            } else {
                UIUtils.showToast(activity, activity.getString(R.string.get_info_failed));
            }
        }
    }

    @Override
    public void handleErrorWithoutNet() {
        super.handleErrorWithoutNet();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string
                .results_net_error);
    }

    @Override
    public void handleErrorTimeout() {
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string
                .results_net_error);
    }
}
