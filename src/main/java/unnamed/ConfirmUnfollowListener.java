/*
 * Confirms an unfollow: it closes the adapter's dialog, then asks FollowAdapter to unfollow the
 * item at the position recorded in the UnfollowClickListener that opened the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.me.FollowAdapter;

class ConfirmUnfollowListener
        implements View.OnClickListener
{
    final UnfollowClickListener unfollowListener;

    ConfirmUnfollowListener(UnfollowClickListener unfollowClickListener)
    {
        this.unfollowListener = unfollowClickListener;
    }

    @Override
    public void onClick(View view)
    {
        FollowAdapter.getDialog(unfollowListener.adapter).dismiss();
        // The item is looked up only at confirm time.
        FollowAdapter.unfollowUser(unfollowListener.adapter, unfollowListener.adapter.getItem(unfollowListener.position));
    }
}
