/*
 * Handles the Baidu SDK's update-check result for channel A5. It tells the user when the check
 * found no update.
 */
package unnamed;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.garbera.mq.util.UIUtils;

class BaiduUpdateCheckCallback implements CPCheckUpdateCallback {
    final UpdateInfoCallback callback;

    BaiduUpdateCheckCallback(UpdateInfoCallback updateInfoCallback) {
        callback = updateInfoCallback;
    }

    @Override
    public void onCheckUpdateCallback(AppUpdateInfo updateInfo,
                                      AppUpdateInfoForInstall installInfo) {
        // 百度没检测到更新时弹toast
        if (updateInfo == null && installInfo == null) {
            // This fires only when both objects are null. If either one is present, this callback
            // does nothing.
            UIUtils.showToast(callback.context, "o(>﹏<)o不要追我啦\r\n已经是最新版本了呢！");
        }
    }

}
