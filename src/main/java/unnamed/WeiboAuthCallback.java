/*
 * Receives the outcome of the Weibo authorization started by the share branch of
 * TopicDetailActionClickListener. Completion parses the returned bundle into a token and saves it;
 * errors and cancellation are ignored.
 */
package unnamed;

import android.os.Bundle;

import com.garbera.mq.util.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {
    final TopicDetailActionClickListener parent;

    WeiboAuthCallback(TopicDetailActionClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }

    @Override
    public void onComplete(Bundle bundle) {
        // Saved with the application context, where the share branch reads it on the next share.
        Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
        AccessTokenKeeper.writeAccessToken(parent.topicActivity.getApplicationContext(), newToken);
    }

    @Override
    public void onCancel() {
    }
}
