/*
 * Asks for confirmation before unfollowing. Each click builds a new MqDialog with
 * CancelUnfollowListener and ConfirmUnfollowListener as its handlers, stores it in the adapter,
 * sets its message and button texts, and shows it.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.me.FollowAdapter;
import com.garbera.mq.widget.dialog.MqDialog;

public class UnfollowClickListener implements View.OnClickListener
{
    final FollowAdapter adapter;
    /**
     * Read by ConfirmUnfollowListener when the user confirms.
     */
    int position;

    public UnfollowClickListener(FollowAdapter followAdapter, int position)
    {
        this.adapter = followAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // Storing the dialog in the adapter lets both handlers dismiss it later through
        // FollowAdapter.getDialog.
        FollowAdapter.setDialog(adapter, new MqDialog(FollowAdapter.getAdapterContext(adapter), new CancelUnfollowListener(this), new ConfirmUnfollowListener(this)));
        FollowAdapter.getDialog(adapter).setMessage("\u786e\u5b9a\u8981\u53d6\u6d88\u5173\u6ce8\u5417");
        FollowAdapter.getDialog(adapter).setLeftButtonText("\u53d6\u6d88");
        FollowAdapter.getDialog(adapter).setRightButtonText("\u786e\u5b9a");
        FollowAdapter.getDialog(adapter).show();
    }
}
