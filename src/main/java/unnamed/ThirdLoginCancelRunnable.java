/*
 * Reports a cancelled third-party login on the UI thread. It closes the loading dialog if it is
 * showing, then shows the auth-cancelled string as a short toast.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.R;
import com.garbera.mq.view.base.BBaseThirdLoginActivity;
import com.garbera.mq.widget.toast.MqToast;

class ThirdLoginCancelRunnable implements Runnable
{
    final ThirdLoginAuthCallback callback;

    ThirdLoginCancelRunnable(ThirdLoginAuthCallback listener)
    {
        callback = listener;
    }

    public void run()
    {
        // The dialog is dismissed only if it is showing.
        if(BBaseThirdLoginActivity.getLoadingDialog(callback.activity).isShowing())
            BBaseThirdLoginActivity.getLoadingDialog(callback.activity).dismiss();
        MqToast.makeText(callback.activity.mActivity, callback.activity.mActivity.getString(R.string.auth_cancled), Toast.LENGTH_SHORT).show();
    }
}
