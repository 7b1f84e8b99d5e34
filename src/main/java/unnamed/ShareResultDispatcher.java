/*
 * Each ThirdShareCallBack result is wrapped in its own Runnable, which reads callback and
 * shareChannel from this object when it runs. Success reports the channel number given at
 * construction, failure reports the share type string, and cancel reports nothing. The
 * ShareManager passed in is only stored, not used by these methods.
 */
package unnamed;

import android.app.Activity;

import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.manager.share.ShareManager.ISendCallBack;
import com.garbera.mq.util.thirdutils.ThirdShareCallBack;

import java.util.HashMap;

/**
 * 分享结果回调，在UI线程中转发
 */
public class ShareResultDispatcher implements ThirdShareCallBack {
    final ShareManager shareManager;
    final Activity activity;
    final ISendCallBack callback;
    final int shareChannel;

    public ShareResultDispatcher(ShareManager shareManager, Activity argActivity, ISendCallBack argCb, int argShareChannel) {
        this.shareManager = shareManager;
        this.activity = argActivity;
        this.callback = argCb;
        this.shareChannel = argShareChannel;
    }

    @Override
    public void onComplete(String share_media, String type,
                           HashMap<String, Object> simpleUser) {
        activity.runOnUiThread(new ShareSuccessRunnable(this));
    }

    @Override
    public void onError(String share_media, String shareType) {
        // The shareType argument, not share_media, becomes the failure message.
        activity.runOnUiThread(new ShareFailureRunnable(this, shareType));
    }

    @Override
    public void onCancel(String share_media, String shareType) {
        activity.runOnUiThread(new ShareCancelRunnable(this));
    }
}
