/*
 * Click handler for a new-friend row's second action. It asks the adapter to unfollow the user at
 * the stored position, ignoring clicks that CommonUtils reports as fast double clicks.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.view.adapter.friend.NewFriendAdapter;

public class NewFriendItemSecondaryListener implements View.OnClickListener {

    final int position;
    final NewFriendAdapter adapter;

    public NewFriendItemSecondaryListener(NewFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtils.isFastDoubleClick()) {
            // Same as the main click, but unfollows the user.
            NewFriendAdapter.unFollowUser(adapter, adapter.getItem(this.position));
        }

    }
}
