/*
 * Finishes a third-party login on the UI thread. It closes the loading dialog, maps the platform
 * to a login type, reads uid, nick name and icon from the user info, and calls the activity's
 * thirdLogin. If there is no uid, it shows a failure toast instead and does not log in.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.base.BBaseThirdLoginActivity;
import com.garbera.mq.widget.toast.MqToast;

import java.util.HashMap;

class ThirdLoginCompleteRunnable implements Runnable
{
    final ThirdLoginAuthCallback callback;
    final HashMap userInfo;
    final String platform;

    ThirdLoginCompleteRunnable(ThirdLoginAuthCallback listener, String platfrom, HashMap userInfo)
    {
        callback = listener;
        this.platform = platfrom;
        this.userInfo = userInfo;
    }

    public void run()
    {
        // The dialog is closed first, whatever the outcome below.
        if(BBaseThirdLoginActivity.getLoadingDialog(callback.activity).isShowing())
            BBaseThirdLoginActivity.getLoadingDialog(callback.activity).dismiss();
        // login type code expected by thirdLogin
        String type = "0";
        // The three checks compare against different strings, so at most one matches; "wx" gives
        // "3", and any other platform keeps "0".
        if("wx".equals(platform))
            type = "3";
        if("qq".equals(platform))
            type = "2";
        if("wb".equals(platform))
            type = "1";
        String uid = "";
        String userName = "";
        String tx = "";
        // Null user info or a missing key leaves the matching value as an empty string. toString
        // is used because the map values are plain Objects.
        if(userInfo != null)
        {
            if(userInfo.get("uid") == null)
                uid = "";
            else
                uid = userInfo.get("uid").toString();
            if(userInfo.get("nickName") == null)
                userName = "";
            else
                userName = userInfo.get("nickName").toString();
            if(userInfo.get("userIcon") == null)
                tx = "";
            else
                tx = userInfo.get("userIcon").toString();
        }
        // The log line joins uid, name and icon with fixed separators.
        LogUtils.LOGI("Dev", (new StringBuilder()).append(uid).append("|==|").append(userName).append("}}}").append(tx).toString());
        // An empty uid, for example from null user info, skips thirdLogin and shows the toast
        // instead.
        if(uid != null && !"".equals(uid))
        {
            callback.activity.thirdLogin(type, uid, userName, tx);
            return;
        } else
        {
            MqToast.makeText(callback.activity.mActivity, "\u6388\u6743\u5931\u8d25,\u8bf7\u91cd\u8bd5\u54e6~", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
