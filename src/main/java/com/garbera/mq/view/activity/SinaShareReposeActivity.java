/*
 * Receives the result of a Weibo share. onCreate, and onNewIntent for a reused instance, pass the
 * intent to the Weibo SDK, which calls back onResponse. onResponse reports the code to
 * WBCoreManager first. If ShareManager holds a pending callback, it notifies that callback and
 * clears it. Otherwise it falls back to preference flags that mark topic and lottery shares. The
 * activity finishes after every response.
 */
package com.garbera.mq.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.LotteryEvent;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.thirdutils.WBCoreManager;
import com.garbera.mq.widget.toast.MqToast;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import de.greenrobot.event.EventBus;

public class SinaShareReposeActivity extends BaseActivity implements IWeiboHandler.Response {

	public static final String SHARE_FROM = "share_from";
	public static final String MISSION = "mission";

	public static final String TOPIC = "topic";
	public static final String TIP = "tip";

	private IWeiboShareAPI weiboApi = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_SINA_APP_KEY");
		weiboApi.registerApp();
		weiboApi.handleWeiboResponse(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance gets later results here instead of through onCreate.
		weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		WBCoreManager.getInstance().wbShareCallback(baseResp.errCode);
		// Codes 0, 1 and 2 are treated as success, cancel and failure as the branches show. Any
		// other code only finishes.
		switch (baseResp.errCode) {
			case 0:
				if (ShareManager.getInstance().getCurrentShareCallBack() != null) {
					ShareManager.getInstance().getCurrentShareCallBack().onSuccess(0);
					// The callback is cleared after use, so a later response does not reach a
					// stale listener.
					ShareManager.getInstance().setCurrentShareCallBack(null);
				} else {
					// The topic flag is checked before the lottery flag and is reset after its
					// toast. The lottery flag is left as it is here.
					if (PrefManager.getInstance().get().getBoolean("is_share_from_topic", false)) {
						ScoreNet.scoreDoneToast(3, this, "分享成功\\(≧▽≦)/");
						PrefManager.getInstance().setBoolean("is_share_from_topic", false);
					} else if (PrefManager.getInstance().get().getBoolean("is_share_from_lottery", false)) {
						LotteryEvent event = new LotteryEvent();
						event.setIsShareComplete(true);
						EventBus.getDefault().post(event);
					}
				}
				// After any success, a nonzero tip tag with a non-empty id is reported through
				// shareCollect once. Both keys are then reset so it is not sent again.
				int tipTag = PrefManager.getInstance().get().getInt("share_topic_tip", 0);
				if(tipTag!=0&&!"".equals(PrefManager.getInstance().get().getString("id_topic_tip", ""))) {
					UserNet.getInstance().shareCollect(PrefManager.getInstance().get().getInt("share_topic_tip", 0), PrefManager.getInstance().get().getString("id_topic_tip", ""), new CallBack());
					PrefManager.getInstance().setInt("share_topic_tip", 0);
					PrefManager.getInstance().setString("id_topic_tip", "");
				}

				break;
			case 1:
				if (ShareManager.getInstance().getCurrentShareCallBack() != null) {
					ShareManager.getInstance().getCurrentShareCallBack().onCancel();
					ShareManager.getInstance().setCurrentShareCallBack(null);
				} else {
					// A cancel with no callback drops the topic flag and the pending tip keys, so
					// a later share does not report them.
					PrefManager.getInstance().setBoolean("is_share_from_topic", false);
					PrefManager.getInstance().setInt("share_topic_tip", 0);
					PrefManager.getInstance().setString("id_topic_tip", "");
					MqToast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				if (ShareManager.getInstance().getCurrentShareCallBack() != null) {
					ShareManager.getInstance().getCurrentShareCallBack().onFaild(getString(R.string.weibosdk_demo_toast_share_failed));
					ShareManager.getInstance().setCurrentShareCallBack(null);
				} else {
					PrefManager.getInstance().setBoolean("is_share_from_topic", false);
					PrefManager.getInstance().setInt("share_topic_tip", 0);
					PrefManager.getInstance().setString("id_topic_tip", "");
					MqToast.makeText(this,
							getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
							Toast.LENGTH_LONG).show();
				}
				break;
		}
		// Runs for every code, including unhandled ones.
		finish();
	}
}
