/*
 * Click handler that closes the popup if it is open, then opens the collection screen for a user
 * with a token, or the login screen otherwise.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.discover.TipsClassActivity;
import com.garbera.mq.view.activity.me.CollectionActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 进入收藏界面
 * 
 */
public class CollectionClickListener implements View.OnClickListener {

	final TipsClassActivity activity;

	public CollectionClickListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The popup is dismissed first so it is not left open over the activity when the next
		// screen returns.
		if (TipsClassActivity.getPopupWindow(activity).isShowing()) {
			TipsClassActivity.getPopupWindow(activity).dismiss();
		}
		// Without a token the user goes to login, and no analytics event is logged.
		if (MqHelper.hasToken()) {
			MobclickAgent.onEvent(activity, "com_mq_my_collected_tip");
			Intent intent = new Intent(activity, CollectionActivity.class);
			// The extras sit inside a nested Bundle stored under the key bundle, so the receiving
			// screen must read that bundle rather than the top-level intent extras; the result
			// comes back with request code 1.
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFromTips", true);
			bundle.putInt("index", 1);
			intent.putExtra("bundle", bundle);
			activity.startActivityForResult(intent, 1);
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}

	}

}
