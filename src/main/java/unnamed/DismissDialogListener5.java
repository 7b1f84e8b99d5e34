package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.me.FollowAdapter;

class DismissDialogListener5
implements View.OnClickListener
{
    final UnfollowClickListener unfollowListener;

    DismissDialogListener5(UnfollowClickListener unfollowClickListener)
    {
        this.unfollowListener = unfollowClickListener;
    }

    @Override
    public void onClick(View view)
    {
        // Closes the dialog stored on the adapter, which is the one created by the last unfollow
        // click.
        FollowAdapter.getDialog(unfollowListener.adapter).dismiss();
    }
}
