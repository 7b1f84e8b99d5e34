/*
 * Closes the bottom share screen when the close view is clicked. The exit transition is set
 * immediately after finish so that it applies to this close.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;

public class MqBottomShareCloseListener implements View.OnClickListener {
    final MqBottomShareDialog activity;

    public MqBottomShareCloseListener(MqBottomShareDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.bottom_share_exit, R.anim.bottom_share_exit);
    }
}
