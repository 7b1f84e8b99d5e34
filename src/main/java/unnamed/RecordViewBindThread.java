/*
 * Background worker for one page. It finds the page's everyday and mission layouts, reads every
 * per-date cache for dateKey, and posts a RecordViewBindRunnable holding those values to the UI
 * thread. The caches should already be filled for the date, for example by RecordLoadThread, or
 * the runnable binds whatever the caches return for that key.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.OldDynamic;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.ShowMission;
import com.garbera.mq.view.activity.record.MyRecordActivity;

import java.util.ArrayList;

public class RecordViewBindThread extends Thread {

	final MyRecordActivity activity;
	final View dayView;
	final String dateKey;
	public RecordViewBindThread(MyRecordActivity activity, View dayView, String dateKey) {
		super();
		this.activity = activity;
		this.dayView = dayView;
		this.dateKey = dateKey;
	}
	
	@Override
	public void run() {
        // With no view or no key, it returns without posting anything, so no binding or
        // finishDayBinding happens.
        if (dayView ==null||dateKey==null) {
            return;
        }
        LinearLayout everydayLayout = (LinearLayout) dayView
                .findViewById(R.id.main_everyday);
        LinearLayout missationlayout = (LinearLayout) dayView.findViewById(R.id.main_mission_layout);
        // Values are read here once; a later cache put for the same key does not change what this
        // bind shows.
        final MyWeight weight = activity.getWeightCache().get(dateKey);
        final ArrayList<PendingFood> pendingBreaKfood = activity.getBreakfastCache().get(dateKey);
        final ArrayList<PendingFood> pendingLunchfood = activity.getLunchCache().get(dateKey);
        final ArrayList<PendingFood> pendingDinnerfood = activity.getDinnerCache().get(dateKey);
        final ArrayList<PendingFood> pendingSnackfood = activity.getSnackCache().get(dateKey);
        final ArrayList<PendingSport> pendingSport = activity.getSportCache().get(dateKey);

        final MyLines line = activity.getLinesCache().get(dateKey);
        final ArrayList<ShowMission> missions = activity.getMissionCache().get(dateKey);
        final ArrayList<OldDynamic> mlist = activity.getDynamicCache().get(dateKey);
        // All view work after this point happens in the posted runnable on the UI thread.
        activity.runOnUiThread(new RecordViewBindRunnable(this, everydayLayout, 
        		missationlayout, weight, 
        		pendingBreaKfood, pendingLunchfood, pendingDinnerfood, pendingSnackfood,
        		pendingSport, line, missions, mlist));
	}

}
