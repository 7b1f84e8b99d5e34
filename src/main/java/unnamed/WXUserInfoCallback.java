/*
 * Final WeChat login step: reads headimgurl, nickname and unionid from the user-info response and
 * passes them to the manager's callback as userIcon, nickName and uid. The callback gets them with
 * a localized success text under "wx", and then the manager is cleared. A null response, any
 * missing field or a failed request goes to notifyError instead.
 */
package unnamed;

import com.garbera.mq.R;
import com.garbera.mq.util.thirdutils.HttpReqCallBack;
import com.garbera.mq.util.thirdutils.ThirdUtil;
import com.garbera.mq.util.thirdutils.WXCoreManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WXUserInfoCallback implements HttpReqCallBack {
	final WXCoreManager manager;

	public WXUserInfoCallback(WXCoreManager manager) {
		this.manager = manager;
	}

	@Override
	public void reqSuccess(JSONObject response) {
		if (response == null) {
			WXCoreManager.notifyError(this.manager,
					ThirdUtil.getString(WXCoreManager.getContext(manager),
							R.string.auth_auth_error));
			return;
		}

		try {
			String headImageUrl = response.getString("headimgurl");
			String nickName = response.getString("nickname");
			String unionId = response.getString("unionid");
			// With no callback the fields are still read, but nothing is reported and the manager
			// is not cleared.
			if (WXCoreManager.getCallback(this.manager) != null) {
				HashMap<String, Object> userInfo = new HashMap<String, Object>();
				// uid is the unionid, not the openid used for the token request.
				userInfo.put("uid", unionId);
				userInfo.put("nickName", nickName);
				userInfo.put("userIcon", headImageUrl);
				WXCoreManager.getCallback(this.manager).onComplete(
						"wx",
						ThirdUtil.getString(WXCoreManager.getContext(this.manager),
								R.string.auth_auth_success), userInfo);
				this.manager.clearContent();
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			WXCoreManager.notifyError(this.manager,
					ThirdUtil.getString(WXCoreManager.getContext(manager),
							R.string.auth_auth_error));
		}
	}

	@Override
	public void reqFail(int errCode, String errMsg) {
		WXCoreManager.notifyError(this.manager,
				ThirdUtil.getString(WXCoreManager.getContext(manager),
						R.string.auth_auth_error));
	}

}
