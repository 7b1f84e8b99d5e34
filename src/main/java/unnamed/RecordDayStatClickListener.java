/*
 * Logs an analytics event, then opens EveryDayAnalyseAcitivity for the activity's currently
 * selected date.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.EveryDayAnalyseAcitivity;
import com.garbera.mq.view.activity.record.MyRecordActivity;
import com.umeng.analytics.MobclickAgent;

public class RecordDayStatClickListener implements View.OnClickListener {

	final MyRecordActivity activity;
	public RecordDayStatClickListener(MyRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "com_mq_myrecord_daystat");
        EveryDayAnalyseAcitivity.enterActivity(activity,
        		activity.getSelectedDate());
		
	}

}
