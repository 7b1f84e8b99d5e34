/*
 * Logs an analytics event, then shows the activity's calendar dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordActivity;
import com.umeng.analytics.MobclickAgent;

public class RecordCalendarClickListener implements View.OnClickListener{

	final MyRecordActivity activity;
	public RecordCalendarClickListener(MyRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "com_mq_myrecord_calendar");
        activity.getCalendarDialog().show();
		
	}

}
