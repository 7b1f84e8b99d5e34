/*
 * Turns a completed third-party authorization into a bind request, on the UI thread. It maps the
 * short platform name to a numeric account code and pulls uid, nickName and userIcon from the
 * returned map. It then sends them with an AccountBindCallBack, which applies the result. Without
 * a uid it stops after a retry toast.
 */
package unnamed;

import android.widget.Toast;

import com.garbera.mq.manager.UserManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.me.AccountManagerActivity;
import com.garbera.mq.widget.toast.MqToast;

import java.util.HashMap;

class AccountBindSuccessRunnable implements Runnable {
    final AccountManagerThirdAuthCallBack owner;
    final String platform;
    final HashMap userInfo;

    AccountBindSuccessRunnable(AccountManagerThirdAuthCallBack owner,
                               final String platform, final HashMap userInfo) {
        this.owner = owner;
        this.platform = platform;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        // The dialog is closed first and reopened with new text only once a token exists, so an
        // authorization without a uid leaves no dialog open.
        if (AccountManagerActivity.getLoadingDialog(owner.activity).isShowing())
            AccountManagerActivity.getLoadingDialog(owner.activity).dismiss();

        // Example: wx gives 3, qq gives 2 and wb gives 4. Any other name keeps 0.
        String accountId = "0";
        if ("wx".equals(platform))
            accountId = "3";// 微信
        if ("qq".equals(platform))
            accountId = "2";// qq
        if ("wb".equals(platform))
            accountId = "4";// 微博
        String token = "";
        String nickName = "";
        String userIcon = "";

        // A null map and any missing key each yield empty strings. The uid is what gets sent as
        // the token.
        if (userInfo != null) {
            token = userInfo.get("uid") == null ? "" : userInfo.get("uid")
                    .toString();
            nickName = userInfo.get("nickName") == null ? "" : userInfo
                    .get("nickName").toString();
            userIcon = userInfo.get("userIcon") == null ? "" : userInfo
                    .get("userIcon").toString();
        }
        LogUtils.LOGI("AccountBind", token + "|==|" + nickName + "}}}" + userIcon);
        if (token == null || "".equals(token)) {
            MqToast.makeText(owner.activity, "授权失败,请重试哦~", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // 调接口进行绑定
        AccountManagerActivity.getLoadingDialog(owner.activity).setText_content("正在绑定");
        // The guard skips show when the dialog is already up.
        if (!AccountManagerActivity.getLoadingDialog(owner.activity).isShowing()) {
            AccountManagerActivity.getLoadingDialog(owner.activity).show();
        }
        UserManager.getInstance().accountBind(accountId, token,
                nickName == null ? "" : nickName, userIcon,
                new AccountBindCallBack(owner.activity, nickName, accountId));
    }
}
