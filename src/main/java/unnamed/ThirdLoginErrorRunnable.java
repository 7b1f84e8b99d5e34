/*
 * Reports a failed third-party login on the UI thread. It closes the loading dialog if it is
 * showing, then shows a toast. The two not-installed messages are shown as given; any other error,
 * or no error at all, gets the generic social error text.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.R;
import com.garbera.mq.view.base.BBaseThirdLoginActivity;
import com.garbera.mq.widget.toast.MqToast;

class ThirdLoginErrorRunnable implements Runnable
{
    final ThirdLoginAuthCallback callback;
    final String error;

    ThirdLoginErrorRunnable(ThirdLoginAuthCallback listener, String error)
    {
        callback = listener;
        this.error = error;
    }

    public void run()
    {
        if(BBaseThirdLoginActivity.getLoadingDialog(callback.activity).isShowing())
            BBaseThirdLoginActivity.getLoadingDialog(callback.activity).dismiss();
        // The null check runs first, so a missing message falls through to the generic toast
        // instead of calling equals on null.
        if(error != null && (error.equals(callback.activity.getString(R.string.tip_social_qq_not_installed)) || error.equals(callback.activity.getString(R.string.tip_social_weixin_not_installed))))
            MqToast.makeText(callback.activity.mActivity, error, Toast.LENGTH_SHORT).show();
        else
            MqToast.makeText(callback.activity.mActivity, callback.activity.mActivity.getString(R.string.tip_social_error), Toast.LENGTH_SHORT).show();
    }
}
