/*
 * Dispatches clicks on the user info screen by an action code fixed at construction. The cases
 * close the screen, or open the about, nickname, password, address, account manager and icon
 * screens. Others open the account chooser or photo dialog for the avatar, or confirm or cancel
 * logout. Codes with no case do nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.me.AboutExpertActivity;
import com.garbera.mq.view.activity.me.AccountManagerActivity;
import com.garbera.mq.view.activity.me.BaseUserInfoActivity;
import com.garbera.mq.view.activity.me.ChoiceAccountActivity;
import com.garbera.mq.view.activity.me.MyAddressActivity;
import com.garbera.mq.view.activity.me.SetNicknameActivity;
import com.garbera.mq.view.activity.me.SetPasswordActivity;
import com.garbera.mq.view.activity.me.ShowIconActivity;
import com.umeng.analytics.MobclickAgent;

public class UserInfoClickListener implements OnClickListener {
	final BaseUserInfoActivity activity;
	/**
	 * Set by the creator; each handled value selects one case below.
	 */
	private int action;

	public UserInfoClickListener(BaseUserInfoActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 0:
			activity.finish();
			break;

		case 1:
			//关于我们
			Intent aboutMeIntent = new Intent(activity, AboutExpertActivity.class);
			activity.startActivity(aboutMeIntent);
			break;

		case 2:
			//设置昵称
			Intent intent = new Intent(activity, SetNicknameActivity.class);
			Bundle bundle = new Bundle();
			// The current nickname goes to the nickname screen as the nickname extra.
			bundle.putString("nickname", BaseUserInfoActivity.getCurrentUser(activity).getNickname());
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
			break;

		case 5:
			//设置密码
			activity.startActivity(new Intent(activity, SetPasswordActivity.class));
			activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
			break;

		case 7:
			//设置头像
			Boolean hasToken = MqHelper.hasToken();
			if (hasToken) {
				if(MqApplication.getInstance().isNetWork()){
					if (activity.isSwitchAccountEnabled()) {
						activity.startActivity(new Intent(activity, ChoiceAccountActivity.class));
						activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
					} else {
						activity.showPhotoDialog();
					}
					} else {
					UIUtils.showToast(activity, R.string.error_without_net);
				}
			} else {
				activity.startActivity(new Intent(activity, LoginActivity.class));
				activity.overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_top);
			}
			break;

		case 8:
			//确认登出
            MobclickAgent.onEvent(activity,"com_mq_setting_logout");
			// Unsynced data is posted first. LogoutAfterSyncCallback then runs the server logout
			// whether that post succeeds or fails.
			SyncManager.postUnSyncData(new LogoutAfterSyncCallback(this));

			// The dialog closes right away, without waiting for the sync or the logout.
			BaseUserInfoActivity.getLogoutDialog(activity).dismiss();
			break;

		case 9:
			// Cancelling only closes the logout dialog.
			BaseUserInfoActivity.getLogoutDialog(activity).dismiss();
			break;

		case 10:
			MyAddressActivity.enterActivityForMe(activity);
			break;
		case 15:
			
			// With no current user, the click does nothing.
			if(MqHelper.getCurrentUser()!=null){
				
				
				Intent iconIntent = new Intent(activity,ShowIconActivity.class);
				Bundle mbundle = new Bundle();
			String icon_url = MqHelper.getCurrentUser().getIcon();
			if(icon_url==null||icon_url.equals("")){
				mbundle.putString("icon", "drawable://"+R.drawable.icon_user );
			}else{
				mbundle.putString("icon", icon_url);
			}
			mbundle.putBoolean("canchange", true);
				iconIntent.putExtras(mbundle);
				iconIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(iconIntent);
				activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				
			}
		 break;
		 
		case 16:
			Intent accountIntent = new Intent(activity, AccountManagerActivity.class);
			activity.startActivity(accountIntent);
			break;
		}
	}
}
