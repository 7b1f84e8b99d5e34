/*
 * Routes clicks on the send screen's header. The left button closes the face keyboard and asks the
 * user to confirm exit. The right text button closes it and commits the post. Any other view id is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.group.SendDynamicActivity;

public class SendDynamicClickListener implements View.OnClickListener {
    final SendDynamicActivity activity;
    public SendDynamicClickListener(SendDynamicActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_header_left:
                SendDynamicActivity.getFaceKeyboard(activity).onBack();
                SendDynamicActivity.triggerConfirmExit(activity);
                break;

            case R.id.tv_header_right:
                SendDynamicActivity.getFaceKeyboard(activity).onBack();
                activity.commit();
                break;

            default:
                break;
        }
    }
}
