/*
 * Reports the result of a share from PrizeResultActivity as a short toast: a fixed success string,
 * the error message given on failure, or a fixed cancel string. The error code passed on success
 * is not used.
 */
package unnamed;

import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.view.activity.shop.PrizeResultActivity;
import com.garbera.mq.widget.toast.MqToast;

public class PrizeShareResultCallback implements ShareManager.ISendCallBack {
    final PrizeResultActivity activity;

    public PrizeShareResultCallback(PrizeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int errCode) {
        MqToast.makeText(activity, R.string.weibosdk_toast_share_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFaild(String errMsg) {
        MqToast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        MqToast.makeText(activity, R.string.weibosdk_toast_share_canceled, Toast.LENGTH_SHORT).show();
    }
}
