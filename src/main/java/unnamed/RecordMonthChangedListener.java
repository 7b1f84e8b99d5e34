/*
 * Reacts to the calendar changing month. It refreshes the activity's minimum synced date from
 * preferences. When a token exists, it asks RecordManager to sync records older than that date. In
 * every case it loads records from two months before the shown date up to the shown date.
 */
package unnamed;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.record.MyRecordActivity;
import com.garbera.mq.widget.materialcalendarview.CalendarDay;
import com.garbera.mq.widget.materialcalendarview.MaterialCalendarView;
import com.garbera.mq.widget.materialcalendarview.OnMonthChangedListener;

import java.util.Calendar;
import java.util.Date;

public class RecordMonthChangedListener implements OnMonthChangedListener{

	final MyRecordActivity activity;
	public RecordMonthChangedListener(MyRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        long mindate = PrefManager.getInstance().get()
                .getLong("updata_mindate", 0);
        // A stored 0, which is also the default, means no minimum is saved, and the activity's
        // current min date is kept.
        if (mindate > 0) {
            activity.setMinDate(new Date(mindate));
        }
        if (MqHelper.hasToken()) {
            if (activity.getMinDate() != null) {
                Calendar start = Calendar.getInstance();
                start.setTime(date.getDate());

                start.add(Calendar.MONTH, -2);
                // Syncs only when the shown date minus two months is earlier than the min date. It
                // covers that start up to the min date; a month shown in June gives an April
                // start.
                if (start.getTime().compareTo(activity.getMinDate()) < 0) {

                    Date startDate = start.getTime();

                    RecordManager.getInstance().syncRecordData(startDate,
                            activity.getMinDate());

                }
            } else {
                // With no min date known, the sync is requested with null bounds.
                RecordManager.getInstance().syncRecordData(null, null);
            }

        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date.getDate());
        calendar.add(Calendar.MONTH, -2);
        // This load runs whether or not a token exists or a sync was started.
        activity.loadRecordRange(calendar.getTime(), date.getDate());
	}

}
