/*
 * Receives the Weibo login result for the lottery screen and stores the token. Errors and
 * cancellation are ignored.
 */
package unnamed;

import android.os.Bundle;

import com.garbera.mq.util.AccessTokenKeeper;
import com.garbera.mq.view.activity.lottery.LotteryActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class LotteryWeiboAuthListener implements WeiboAuthListener {
	final LotteryActivity activity;

	public LotteryWeiboAuthListener(LotteryActivity lotteryActivity) {
		this.activity = lotteryActivity;
	}

	@Override
	public void onWeiboException(WeiboException arg0) {
	}

	@Override
	public void onComplete(Bundle values) {
		// The token is parsed from the returned bundle and saved through AccessTokenKeeper using
		// the application context rather than the activity.
		Oauth2AccessToken accessToken = Oauth2AccessToken
				.parseAccessToken(values);
		AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), accessToken);
	}

	@Override
	public void onCancel() {
	}
	

}
