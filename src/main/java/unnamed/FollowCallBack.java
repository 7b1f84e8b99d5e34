/*
 * Network callback for a follow or unfollow request from the new friend list. When the response's
 * result is 1 it updates the cached user's follow state and fan count, shows a toast and redraws
 * the list. With no network or on timeout it runs the base handling and shows a generic error
 * toast.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.friend.NewFriendAdapter;

public class FollowCallBack extends CallBack {
    final int follow;
    final NewFriendAdapter adapter;
    final User user;

    public FollowCallBack(NewFriendAdapter adapter, int follow, User user) {
        this.adapter = adapter;
        this.follow = follow;
        this.user = user;
    }

    @Override
    public void parseOK(JsonObject jsonObject) {
        if (jsonObject != null && jsonObject.get("result").getAsInt() == 1) {
            String string;
            // follow 0 marks a follow request: the state becomes 2 and fans rise by one, a null
            // count counting as 0.
            if (follow == 0) {
                this.user.setIsFollow(2);
                long longValue = this.user.getFans() != null ? this.user.getFans().longValue() : 0;
                this.user.setFans(1 + longValue);
                string = "关注成功";
            } else {
                // For unfollow the state becomes 0 and fans drop by one, e.g. 5 becomes 4; a null
                // count becomes 0.
                this.user.setIsFollow(0);
                long longValue = this.user.getFans() != null ? this.user.getFans().longValue() - 1 : 0;
                this.user.setFans(longValue);
                string = "取消关注成功";
            }
            UIUtils.showToast(NewFriendAdapter.getContext(adapter), string);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleErrorWithoutNet() {
        super.handleErrorWithoutNet();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.toast_error_tip);
    }

    @Override
    public void handleErrorTimeout() {
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.toast_error_tip);
    }
}
