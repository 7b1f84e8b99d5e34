/*
 * First WeChat login step: reads access_token and openid from the token response and passes them
 * to WXCoreManager.requestUserInfo for the next request. A null response, a missing field or a
 * failed request all end in notifyError with the localized auth error text.
 */
package unnamed;

import com.garbera.mq.R;
import com.garbera.mq.util.thirdutils.HttpReqCallBack;
import com.garbera.mq.util.thirdutils.ThirdUtil;
import com.garbera.mq.util.thirdutils.WXCoreManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WXAccessTokenCallback implements HttpReqCallBack {
	final WXCoreManager manager;

	public WXAccessTokenCallback(WXCoreManager manager) {
		this.manager = manager;
	}

	@Override
	public void reqSuccess(JSONObject response) {
		// 获取token、openid等字段， 构造url获取用户信息
		if (response == null) {
			WXCoreManager.notifyError(this.manager,
					ThirdUtil.getString(WXCoreManager.getContext(manager),
							R.string.auth_auth_error));
			return;
		}

		try {
			String accessToken = response.getString("access_token");
			String openId = response.getString("openid");
			WXCoreManager.requestUserInfo(this.manager, accessToken, openId);

		} catch (JSONException ex) {
			ex.printStackTrace();
			WXCoreManager.notifyError(this.manager,
					ThirdUtil.getString(WXCoreManager.getContext(manager),
							R.string.auth_auth_error));
		}
	}

	@Override
	public void reqFail(int errCode, String errMsg) {
		// errCode and errMsg are not used; every failure gets the same message.
		WXCoreManager.notifyError(this.manager,
				ThirdUtil.getString(WXCoreManager.getContext(manager),
						R.string.auth_auth_error));
	}

}
