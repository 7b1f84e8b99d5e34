/*
 * Click handler for a friend row. Unless CommonUtils reports a fast double click, it sets follow
 * flag 1 on the user at the stored position and refreshes the list.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.view.adapter.friend.FriendAdapter;

public class FriendFollowListener implements View.OnClickListener {

    final int position;

    final FriendAdapter adapter;

    public FriendFollowListener(FriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtils.isFastDoubleClick()) {
            User user = adapter.getItem(this.position);
            user.setIsFollow(1);
            adapter.notifyDataSetChanged();
        }
    }
}
