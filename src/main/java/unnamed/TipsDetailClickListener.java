/*
 * Single click handler for the tip detail screen, whose behavior is fixed by the action code given
 * at construction. Code 0 closes the screen, 1 and 15 open the collect and share popups, 14, 17
 * and 19 dismiss them, and 2 retries loading. Codes 20 to 22, 25 and 26 share to a platform, and
 * 23 toggles collection or asks for login. Screen state is read through TipsDetailActivity static
 * accessors; activity stays package-visible because the share callbacks created here reach the
 * screen through owner.activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.util.AccessTokenKeeper;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.umeng.analytics.MobclickAgent;

public class TipsDetailClickListener implements android.view.View.OnClickListener {

	final TipsDetailActivity activity;
	private int action;

	public TipsDetailClickListener(TipsDetailActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// A code not listed below does nothing.
		switch (action) {
		case 0:
			Intent intent = new Intent();
			// The caller gets the current collected flag as tip_is_collect with RESULT_OK, so it
			// sees any toggles made on this screen.
			intent.putExtra("tip_is_collect", TipsDetailActivity.isCollected(activity));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		case 1:
			if (!TipsDetailActivity.getCollectPopup(activity).isShowing()) {
				// The share icon in the collect menu is hidden while the requesting flag is set,
				// which TipsLoadCallBack does when it shows the error page. Otherwise the icon is
				// made visible again each time the popup opens.
				if (TipsDetailActivity.isRequesting(activity)) {
					View shareV = TipsDetailActivity
							.getCollectMenuView(activity).findViewById(
									R.id.iv_share);
					shareV.setVisibility(View.GONE);
				} else {
					View shareV = TipsDetailActivity
							.getCollectMenuView(activity).findViewById(
									R.id.iv_share);
					shareV.setVisibility(View.VISIBLE);
				}
				TipsDetailActivity.getCollectPopup(activity).showAtLocation(
						activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
			// Logged on every tap, even when the popup was already open.
			MobclickAgent.onEvent(activity, "com_mq_tips_detail_collect");
			break;
		case 2:

			// Retry: hides the footer that TipsLoadCallBack.handleError shows and shows the web
			// view. It then requests the tip detail again and reloads the tip page by id.
			TipsDetailActivity.getTitleBarCopy(activity).showRightBtn();
			TipsDetailActivity.getWebView(activity).setVisibility(
					View.VISIBLE);
			TipsDetailActivity.getFooterLayout(activity).setVisibility(
					View.GONE);
			TipsDetailActivity.triggerRequestTipDetail(activity);
			TipsDetailActivity.loadTipUrl(activity,
					TipsDetailActivity.getTipId(activity));
			break;
		// 收藏菜单
		case 14:
			if (TipsDetailActivity.getCollectPopup(activity).isShowing()) {
				TipsDetailActivity.getCollectPopup(activity).dismiss();
			}
			break;
		case 15:
			if (TipsDetailActivity.getCollectPopup(activity).isShowing()) {
				TipsDetailActivity.getCollectPopup(activity).dismiss();
			}
			// The collect popup is closed first, so this path never leaves both popups open. The
			// share-tip event is logged only when the share popup actually opens; the detail-share
			// event is logged on every tap.
			if (!TipsDetailActivity.getSharePopup(activity).isShowing()) {
				MobclickAgent.onEvent(activity, "com_mq_share_tip");
				TipsDetailActivity.getSharePopup(activity).showAtLocation(
						activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
			MobclickAgent.onEvent(activity, "com_mq_tips_detail_share");
			break;
		// 分享页面
		case 19:
			if (TipsDetailActivity.getSharePopup(activity).isShowing()) {
				TipsDetailActivity.getSharePopup(activity).dismiss();
			}
			break;
		case 17:
			if (TipsDetailActivity.getCollectPopup(activity).isShowing()) {
				TipsDetailActivity.getCollectPopup(activity).dismiss();
			}
			break;
		// 新浪微博分享
		case 20:

			if (TipsDetailActivity.getSharePopup(activity).isShowing()) {
				TipsDetailActivity.getSharePopup(activity).dismiss();
			}
			// A marker of 1 and the tip id are stored in PrefManager before the request is sent.
			PrefManager.getInstance().setInt("share_topic_tip", 1);
			PrefManager.getInstance().setString("id_topic_tip",
					TipsDetailActivity.getTipId(activity));
			final WeiboMultiMessage message = new WeiboMultiMessage();
			// The post text is the tip title, then the share page address ending in the tip id,
			// then a fixed sign-off. There is no separator between the title and the address.
			final String shareUrl = TipsDetailActivity.getTipTitle(activity)
					+ "http://www.tipsapp.example:8000/3.4/public/share/tips/"
					+ TipsDetailActivity.getTipId(activity) + "  ，分享来自@乐活。";
			Bitmap bitmap = BitmapUtil.readBitmap(activity, R.drawable.ic_launcher);
			TextObject textObject = new TextObject();
			textObject.text = shareUrl;
			message.textObject = textObject;

			ImageObject imageObject = new ImageObject();
			imageObject.setImageObject(bitmap);
			message.imageObject = imageObject;

			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// The current time in milliseconds serves as the transaction id, so shares sent in
			// different milliseconds get distinct ids.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = message;

			AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
					"https://api.weibo.com/oauth2/default.html",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			Oauth2AccessToken accessToken = AccessTokenKeeper
					.readAccessToken(activity.getApplicationContext());
			// When AccessTokenKeeper has nothing stored, token keeps its initial value.
			// ShareWeiboAuthListener saves the token from any completed authorization.
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			TipsDetailActivity.getWeiboShareApi(activity).sendRequest(activity, request, authInfo,
					token, new ShareWeiboAuthListener(this));

			break;
		case 21:

			if (TipsDetailActivity.getSharePopup(activity).isShowing()) {
				TipsDetailActivity.getSharePopup(activity).dismiss();
			}
			// Sends platform type 2 with the title and share link. Results come back through
			// TipsShareResultCallBack, which toasts on the UI thread.
			ShareContentModel qContent = new ShareContentModel();
			qContent.setText(TipsDetailActivity.getTipTitle(activity));
			qContent.setLink("http://www.tipsapp.example:8000/3.4/public/share/tips/"
					+ TipsDetailActivity.getTipId(activity));
			qContent.setmActivity(activity);
			qContent.setSharePlatformType(2);
			qContent.setShareCallBack(new TipsShareResultCallBack(this));
			ShareManager.getInstance().sendShare(qContent);
			break;
		case 22:

			if (TipsDetailActivity.getSharePopup(activity).isShowing()) {
				TipsDetailActivity.getSharePopup(activity).dismiss();
			}
			// Same content as action 21, but with platform type 1 and
			// TipsShareResultCallBackSecond.
			ShareContentModel content = new ShareContentModel();
			content.setText(TipsDetailActivity.getTipTitle(activity));
			content.setLink("http://www.tipsapp.example:8000/3.4/public/share/tips/"
					+ TipsDetailActivity.getTipId(activity));
			content.setmActivity(activity);
			content.setSharePlatformType(1);
			content.setShareCallBack(new TipsShareResultCallBackSecond(this));
			ShareManager.getInstance().sendShare(content);
			break;
		// 收藏
		case 23:
			// Without a token, LoginActivity opens with request code 1, so its result returns to
			// the activity's onActivityResult under that code.
			if (Boolean.valueOf(MqHelper.hasToken())) {
				TipsDetailActivity.runToggleCollect(activity);
			} else {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(loginIntent, 1);
				activity.overridePendingTransition(R.anim.slide_in_from_bottom,
						R.anim.backspace);
			}
			break;
		case 25:

			if (TipsDetailActivity.getSharePopup(activity).isShowing()) {
				TipsDetailActivity.getSharePopup(activity).dismiss();
			}
			// Platform type 5 also carries the share_link drawable as a bitmap, decoded anew on
			// each tap.
			ShareContentModel content0 = new ShareContentModel();
			content0.setText(TipsDetailActivity.getTipTitle(activity));
			content0.setLink("http://www.tipsapp.example:8000/3.4/public/share/tips/"
					+ TipsDetailActivity.getTipId(activity));
			content0.setBitmap(BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.share_link));
			content0.setmActivity(activity);
			content0.setSharePlatformType(5);
			content0.setShareCallBack(new ShareSendCallback(this));
			ShareManager.getInstance().sendShare(content0);
			break;
		case 26:

			if (TipsDetailActivity.getSharePopup(activity).isShowing()) {
				TipsDetailActivity.getSharePopup(activity).dismiss();
			}
			// Platform type 4 carries the bitmap and repeats the share link through setQqZoneUrl.
			ShareContentModel content1 = new ShareContentModel();
			content1.setText(TipsDetailActivity.getTipTitle(activity));
			content1.setLink("http://www.tipsapp.example:8000/3.4/public/share/tips/"
					+ TipsDetailActivity.getTipId(activity));
			content1.setBitmap(BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.share_link));
			content1.setQqZoneUrl("http://www.tipsapp.example:8000/3.4/public/share/tips/"
					+ TipsDetailActivity.getTipId(activity));
			content1.setmActivity(activity);
			content1.setSharePlatformType(4);
			content1.setShareCallBack(new ShareSendCallbackB(this));
			ShareManager.getInstance().sendShare(content1);
			break;
		}
	}
}
