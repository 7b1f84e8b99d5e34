/*
 * Logs a Umeng analytics event, then opens MyWeightActivity from the preview screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.me.MyWeightActivity;
import com.garbera.mq.view.activity.me.MyWeightPreviewActivity;
import com.umeng.analytics.MobclickAgent;

public class PreviewRecordClickListener implements View.OnClickListener {
	
	final MyWeightPreviewActivity activity;
	
	public PreviewRecordClickListener(MyWeightPreviewActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		MobclickAgent.onEvent(activity, "com_mq_record_my_weight");
		Intent intent = new Intent(this.activity, MyWeightActivity.class);
		// The preview is not finished, so it stays below the new screen on the back stack.
		activity.startActivity(intent);
	}
	
}
