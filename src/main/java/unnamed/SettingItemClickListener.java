/*
 * Shared click listener for the settings rows, which dispatches on an action code fixed at
 * construction. Code 0 closes settings, and codes 1, 6, 11, 12 and 13 open other screens. Code 2
 * clears cached data, code 3 opens the Umeng feedback screen tagged with the user ID, code 4 runs
 * a manual update check, and code 5 opens this app's market page. Code 14 opens message settings
 * or login depending on sign-in state. Codes without a case do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.manager.UpdateManager;
import com.garbera.mq.util.DataManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.me.AboutGarberaActivity;
import com.garbera.mq.view.activity.me.AppRecommendActivity;
import com.garbera.mq.view.activity.me.BaseSettingActivity;
import com.garbera.mq.view.activity.me.ImagequalityActivity;
import com.garbera.mq.view.activity.me.MessageAvoidActivity;
import com.garbera.mq.view.activity.me.SyncActivity;
import com.garbera.mq.view.activity.me.UserHelpActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class SettingItemClickListener implements View.OnClickListener {

	final BaseSettingActivity activity;
	private int action;

	public SettingItemClickListener(BaseSettingActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// A blank intent is made first for the cases that only set its class; the other cases
		// replace it.
		Intent intent = new Intent();
		switch (action) {
		case 0:
			activity.finish();
			break;
		case 1:
			intent.setClass(activity, ImagequalityActivity.class);
			activity.startActivity(intent);
			break;
		case 2:
			// This stored value is the cache size written by CacheSizeTask, so 0 means there is
			// nothing to clear.
			if (BaseSettingActivity.getLastSyncTime(activity) == 0) {
				UIUtils.showToast(activity, "缓存为0，不需要清除");
			} else {
				DataManager.cleanApplicationData(activity);
				// A what-0 message carrying "0.00K" resets the shown size without measuring again.
				// Setting the stored size to 0 makes a second click show the nothing-to-clear
				// toast.
				Message msg = new Message();
				msg.what = 0;
				msg.obj = "0.00K";
				BaseSettingActivity.setLastSyncTime(activity, 0L);
				activity.handler.sendMessage(msg);
				UIUtils.showToast(activity, "清理完毕\\(≧▽≦)/");
			}

			break;
		case 3:
			FeedbackAgent agent = new FeedbackAgent(activity);
			UserInfo userInfo = agent.getUserInfo();
			// The user info and its remark map may both be absent, so empty ones are created
			// before the user ID is added.
			if (userInfo == null) {
				userInfo = new UserInfo();
			}

			Map<String, String> contact = userInfo.getRemark();

			if (contact == null) {
				contact = new HashMap<String, String>();
			}
			// put replaces any earlier value under this key, so the remark holds a single user ID
			// entry.
			contact.put("用户ID", MqHelper.getUserId());
			userInfo.setRemark(contact);
			agent.setUserInfo(userInfo);
			agent.startFeedbackActivity();
			break;
		case 4:
			// The analytics event is recorded before the update check starts.
			MobclickAgent.onEvent(activity, "com_mq_setting_check_version");
			UpdateManager.getInstance().checkUdate(activity, true, false);
			break;
		case 5:
			// The market link is tried only when that market package is installed; the URI is
			// built from this app's package name.
			boolean isMarketCheck = BaseSettingActivity.checkAppInstalled(activity, activity, "com.hiapk.marketpho");
			if (isMarketCheck) {
				// A failing startActivity, such as one with no activity to handle the URI, is
				// caught and shown as a toast.
				try {
					Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(goToMarket);
				} catch (Exception e) {
					UIUtils.showToast(activity, "页面跳转失败");
				}
			} else {
				UIUtils.showToast(activity, "请安装安卓市场");
			}
			break;
		case 6:
			intent.setClass(activity, AboutGarberaActivity.class);
			activity.startActivity(intent);
			break;
		case 11:
			intent = new Intent(activity, AppRecommendActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
			break;
		case 12:
			MobclickAgent.onEvent(activity, "com_mq_setting_help");
			intent = new Intent(activity, UserHelpActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
			break;
		case 13:
			intent = new Intent(activity, SyncActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
			break;
		case 14:
			// Message settings need both a token and a user; otherwise the login screen opens,
			// sliding in from the bottom.
			if (MqHelper.hasToken() && MqHelper.hasUser()) {
				intent = new Intent(activity, MessageAvoidActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
			} else {
				activity.startActivity(new Intent(activity, LoginActivity.class));
				activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.backspace);
			}
			break;
		}

	}

}
