/*
 * Dismisses the dialog held by the owning FollowAdapter when clicked, leaving the follow state
 * unchanged; it reaches the adapter through the UnfollowClickListener that built the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.me.FollowAdapter;

class CancelUnfollowListener
implements View.OnClickListener
{
    final UnfollowClickListener unfollowListener;

    CancelUnfollowListener(UnfollowClickListener unfollowClickListener)
    {
        this.unfollowListener = unfollowClickListener;
    }

    @Override
    public void onClick(View view)
    {
        FollowAdapter.getDialog(unfollowListener.adapter).dismiss();
    }
}
