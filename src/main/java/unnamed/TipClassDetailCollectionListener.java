/*
 * Opens the user's collections from the tips popup menu, or the login screen when no token is
 * present.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.discover.tips.TipClassDetailActivity;
import com.garbera.mq.view.activity.me.CollectionActivity;
import com.umeng.analytics.MobclickAgent;

public class TipClassDetailCollectionListener implements View.OnClickListener {
	
	final TipClassDetailActivity activity;
	
	public TipClassDetailCollectionListener(TipClassDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 从popupmenu中隐藏
		if (TipClassDetailActivity.getPopupMenu(activity).isShowing()) {
			// The menu is closed before either screen opens.
			TipClassDetailActivity.getPopupMenu(activity).dismiss();
		}
		
		
		if (MqHelper.hasToken()) {
			MobclickAgent.onEvent(activity, "com_mq_my_collected_tip");
			// 跳转到收藏页面
			Intent intent = new Intent(activity, CollectionActivity.class);
			// The options sit in a Bundle stored as the "bundle" extra, so the receiver reads
			// isFromTips and index from that bundle, not from the intent's top level.
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFromTips", true);
			bundle.putInt("index", 1);
			intent.putExtra("bundle", bundle);
			activity.startActivity(intent);
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}

}
