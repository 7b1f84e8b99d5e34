/*
 * Click handler for a friend row's second action. It asks the adapter to unfollow the user at the
 * stored position, ignoring clicks that CommonUtils reports as fast double clicks.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.view.adapter.friend.FriendAdapter;

public class FriendItemSecondaryClickListener implements View.OnClickListener {

    final int position;
    final FriendAdapter adapter;

    public FriendItemSecondaryClickListener(FriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The user is read by position at click time, so the position must still be in range when
        // the tap happens.
        if (!CommonUtils.isFastDoubleClick()) {
            // Same as the main click, but unfollows the user.
            FriendAdapter.unFollowUser(adapter, adapter.getItem(this.position));
        }

    }
}
