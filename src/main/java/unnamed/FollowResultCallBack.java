/*
 * Network callback for a follow or unfollow request. On a result of 1 it updates the user's follow
 * flag and fan count, shows a toast and refreshes the list. A position of 0 sets follow flag 2 and
 * adds a fan; any other position sets flag 0 and removes one. Network and timeout failures show a
 * no-connection toast after the base handling runs.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.friend.FriendAdapter;
import com.garbera.mq.R;

public class FollowResultCallBack extends CallBack {

    final FriendAdapter adapter;
    final int position;
    final User user;

    public FollowResultCallBack(FriendAdapter adapter, int position, User user) {
        this.adapter = adapter;
        this.position = position;
        this.user = user;
    }

    @Override
    public void parseOK(JsonObject safeJson) {

        if (safeJson != null) {
            // If the response has no result field, get returns null and getAsInt throws; any value
            // other than 1 leaves the user unchanged.
            int result = safeJson.get("result").getAsInt();
            if (result == 1) {
                String text = "";
                if (position == 0) {
                    user.setIsFollow(2);

                    // A null count is treated as 0: null becomes 1 and 5 becomes 6.
                    long fans = user.getFans() == null ? 0 : user.getFans();
                    fans += 1;
                    user.setFans(fans);

                    text = "关注成功";
                } else {
                    user.setIsFollow(0);

                    // A null count gives 0 and 5 gives 4; a count of 0 gives -1.
                    long fans = user.getFans() == null ? 0 : user.getFans() - 1;
                    user.setFans(fans);

                    text = "取消关注成功";
                }
                UIUtils.showToast(FriendAdapter.getContext(adapter), text);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handleErrorWithoutNet() {
        super.handleErrorWithoutNet();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.prompt_notice_no_connection);
    }

    @Override
    public void handleErrorTimeout() {
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.prompt_notice_no_connection);
    }
}
