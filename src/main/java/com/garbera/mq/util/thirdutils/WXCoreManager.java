package com.garbera.mq.util.thirdutils;

import android.content.Context;
import android.graphics.Bitmap;

import com.garbera.mq.R;
import com.garbera.mq.common.Config;
import com.garbera.mq.common.MqApplication;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import unnamed.HttpGetThread;
import unnamed.WXAccessTokenCallback;
import unnamed.WXShareThread;
import unnamed.WXUserInfoCallback;

/**
 * WeChat sign-in (auth code, then access token and user info from WeChat's open API) and WeChat
 * share. WeChat answers through the app's WXEntryActivity, which hands the answer to onResp.
 */
public class WXCoreManager {
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
	private static final String ACCESS_TOKEN_URL = Config.WX_API + "sns/oauth2/access_token";
	private static final String USER_INFO_URL = Config.WX_API + "sns/userinfo";

	private static WXCoreManager instance;

	private Context context;
	private ThirdAuthCallBack callback;
	private ThirdShareCallBack shareCallBack;

	private WXCoreManager() {
	}

	public static synchronized WXCoreManager getInstance() {
		if (instance == null)
			instance = new WXCoreManager();
		return instance;
	}

	/** The app's WeChat API, registered with the app id on first use. */
	public static IWXAPI getApi() {
		if (MqApplication.iwxapi == null) {
			MqApplication.iwxapi = WXAPIFactory.createWXAPI(MqApplication.getInstance(), WX_APP_ID, true);
			MqApplication.iwxapi.registerApp(WX_APP_ID);
		}
		return MqApplication.iwxapi;
	}

	public static Context getContext(WXCoreManager manager) {
		return manager.context;
	}

	public static ThirdAuthCallBack getCallback(WXCoreManager manager) {
		return manager.callback;
	}

	public static void notifyError(WXCoreManager manager, String message) {
		if (manager.callback != null) {
			manager.callback.onError("wx", message);
			manager.clearContent();
		}
	}

	/** Scales the bitmap to fit size x size, for WeChat's thumbnails. */
	public static Bitmap compressBitmap(WXCoreManager manager, Bitmap bitmap, int size) {
		if (bitmap == null)
			return null;
		float scale = Math.min(1f, (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		// a bitmap of its own: the caller recycles the one it passed in
		return scaled == bitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : scaled;
	}

	public static byte[] bitmapToBytes(WXCoreManager manager, Bitmap bitmap) {
		if (bitmap == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		return out.toByteArray();
	}

	public static void requestUserInfo(WXCoreManager manager, String accessToken, String openId) {
		new HttpGetThread(USER_INFO_URL + "?access_token=" + accessToken + "&openid=" + openId,
				new WXUserInfoCallback(manager)).start();
	}

	/** Asks WeChat for an auth code; the answer comes to onResp. */
	public void sendAuthReq(Context context, ThirdAuthCallBack callBack) {
		this.context = context;
		this.callback = callBack;
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "garbera_wx_login";
		getApi().sendReq(req);
	}

	/**
	 * Shares to WeChat: type 3 is the moments, 4 the favourites, anything else a chat. The answer
	 * comes to onResp.
	 */
	public void share(Context context, int type, ShareContentModel model) {
		this.context = context;
		shareCallBack = model.getShareCallBack();
		new WXShareThread(this, type, model).start();
	}

	/** WeChat's answer to the last auth or share request (errCode 0 done, -2 cancelled). */
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			if (resp.errCode == 0) {
				new HttpGetThread(ACCESS_TOKEN_URL + "?appid=" + WX_APP_ID + "&secret=" + WX_APP_SECRET
						+ "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code",
						new WXAccessTokenCallback(this)).start();
			} else if (resp.errCode == -2) {
				if (callback != null) {
					callback.onCancel("wx", ThirdUtil.getString(context, R.string.auth_auth_cancle));
					clearContent();
				}
			} else {
				notifyError(this, ThirdUtil.getString(context, R.string.auth_auth_error));
			}
			return;
		}
		ThirdShareCallBack cb = shareCallBack;
		shareCallBack = null;
		if (cb == null)
			return;
		if (resp.errCode == 0)
			cb.onComplete("wx", ThirdUtil.getString(context, R.string.auth_share_success), null);
		else if (resp.errCode == -2)
			cb.onCancel("wx", ThirdUtil.getString(context, R.string.auth_share_cancle));
		else
			cb.onError("wx", ThirdUtil.getString(context, R.string.auth_share_error));
	}

	public void clearContent() {
		context = null;
		callback = null;
	}
}
