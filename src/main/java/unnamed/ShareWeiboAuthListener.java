/*
 * Auth listener sent along with the Weibo share request in TipsDetailClickListener. When
 * authorization completes, it parses the token from the returned Bundle and stores it with
 * AccessTokenKeeper, so later shares can read it back through readAccessToken. Cancel and
 * exception are left empty.
 */
package unnamed;

import android.os.Bundle;

import com.garbera.mq.util.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class ShareWeiboAuthListener implements WeiboAuthListener {
	final TipsDetailClickListener owner;

	ShareWeiboAuthListener(TipsDetailClickListener c) {
		owner = c;
	}

	public void onCancel() {
	}

	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		Oauth2AccessToken mAccessToken = Oauth2AccessToken
				.parseAccessToken(values);
		// 保存 Token
		AccessTokenKeeper.writeAccessToken(
				owner.activity.getApplicationContext(), mAccessToken);
	}

	public void onWeiboException(WeiboException e) {
	}
}
