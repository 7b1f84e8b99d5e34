/*
 * Handles the server reply to a follow or unfollow request made from FollowAdapter. On a reply
 * whose result field is 1, it updates the cached User's follow flag and fan count, removes the
 * user from the adapter's list on unfollow, shows a toast and refreshes the list. Errors for a
 * missing network and for a timeout run the base handling first and then show the same
 * fetch-failed toast.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.me.FollowAdapter;
import com.garbera.mq.R;

public class FollowCallback extends CallBack
{
    final FollowAdapter adapter;
    final int          position;
    final User         user;

    public FollowCallback(FollowAdapter followAdapter, int position, User user)
    {
        super();
        this.adapter = followAdapter;
        this.position = position;
        this.user = user;
    }

    @Override
    public void parse(JsonObject jsonObject)
    {
        // A null reply or any result other than 1 changes nothing and shows no toast.
        if ((jsonObject != null) && (jsonObject.get("result").getAsInt() == 1))
        {
            String notice;
            // 0 means a follow request, anything else an unfollow
            if (position == 0)
            {
                notice = "\u5173\u6ce8\u6210\u529f";
                user.setIsFollow(1);
                // The fan count moves by one each way, e.g. 10 becomes 11 after a follow and 10
                // again after an unfollow.
                user.setFans(user.getFans() + 1L);
            }
            else
            {
                notice = "\u53d6\u6d88\u5173\u6ce8\u6210\u529f";
                user.setIsFollow(0);
                user.setFans(user.getFans() - 1L);
                // Dropping the user from the adapter's list makes the row disappear at the
                // notifyDataSetChanged below.
                FollowAdapter.getUsers(adapter).remove(user);
            }
            if (notice != null) {
                UIUtils.showToast(FollowAdapter.getAdapterContext(adapter), notice);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleErrorWithoutNet()
    {
        super.handleErrorWithoutNet();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.fetching_failed);
    }

    @Override
    public void handleErrorTimeout()
    {
        super.handleErrorTimeout();
        UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.fetching_failed);
    }
}
