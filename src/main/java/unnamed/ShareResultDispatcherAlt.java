package unnamed;

import android.app.Activity;

import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.manager.share.ShareManager.ISendCallBack;
import com.garbera.mq.util.thirdutils.ThirdShareCallBack;

import java.util.HashMap;

/**
 * Forwards ThirdShareCallBack results to an ISendCallBack on the given activity's UI thread, using
 * the Alt runnables. Success passes the channel number set at construction, failure passes the
 * share type string, and cancel passes nothing. Each runnable reads callback and shareChannel from
 * this object.
 */
public class ShareResultDispatcherAlt implements ThirdShareCallBack {
	final ShareManager shareManager;
	final Activity activity;
	final ISendCallBack callback;
	final int shareChannel;

	public ShareResultDispatcherAlt(ShareManager argShareManager,
                                    Activity argActivity, ISendCallBack argCb, int argShareChannel) {
		this.shareManager = argShareManager;
		this.activity = argActivity;
		this.callback = argCb;
		this.shareChannel = argShareChannel;
	}

	@Override
	public void onComplete(String share_media, String type,
                           HashMap<String, Object> simpleUser) {
        activity.runOnUiThread(new ShareSuccessRunnableAlt(this));
	}

	@Override
	public void onError(String share_media, String shareType) {
		// The shareType argument, not share_media, is what the callback receives as the failure
		// text.
		activity.runOnUiThread(new ShareFailureRunnableAlt(this, shareType));
	}

	@Override
	public void onCancel(String share_media, String shareType) {
        activity.runOnUiThread(new ShareCancelRunnableAlt(this));
	}
}
