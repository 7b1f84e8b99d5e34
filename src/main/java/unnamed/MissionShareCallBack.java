/*
 * Reports the outcome of a share started from the mission done screen with a short toast. Cancel
 * and success show fixed strings, and a failure shows the text it receives. The success toast is
 * the same for every platform.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.R;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.view.activity.mission.MissionDoneActivity;
import com.garbera.mq.widget.toast.MqToast;

public class MissionShareCallBack implements ShareManager.ISendCallBack {
    final MissionDoneActivity activity;

    public MissionShareCallBack(MissionDoneActivity missiondoneactivity) {
        activity = missiondoneactivity;
    }

    @Override
    public void onCancel() {
        MqToast.makeText(activity, R.string.weibosdk_toast_share_canceled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFaild(String s) {
        MqToast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(int sharePlatform) {
        MqToast.makeText(activity, R.string.weibosdk_toast_share_success, Toast.LENGTH_SHORT).show();
    }
}
