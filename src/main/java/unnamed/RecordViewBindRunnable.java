/*
 * Runs on the UI thread to finish a RecordViewBindThread. It creates a fresh MyRecordAdpter on the
 * activity, builds it into the page's two layouts and binds the cached records. It then refreshes
 * the adapter for the page's date and stores the date and calorie totals as tags on the page view.
 * Finally it calls finishDayBinding.
 */
package unnamed;

import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.OldDynamic;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.ShowMission;
import com.garbera.mq.view.activity.record.MyRecordAdpter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

class RecordViewBindRunnable implements Runnable {

	/**
	 * Supplies the activity, the date key and the page view being bound.
	 */
	final RecordViewBindThread bindThread;
	final LinearLayout everydayLayout;
	final LinearLayout missationlayout;
	/**
	 * Fields from here down are the cache values the worker read for dateKey, passed unchanged to
	 * bindData.
	 */
	final MyWeight weight;
	final ArrayList<PendingFood> pendingBreaKfood;
    final ArrayList<PendingFood> pendingLunchfood;
    final ArrayList<PendingFood> pendingDinnerfood;
    final ArrayList<PendingFood> pendingSnackfood;
    final ArrayList<PendingSport> pendingSport;
    final MyLines line;
    final ArrayList<ShowMission> missions;
    final ArrayList<OldDynamic> mlist;

	RecordViewBindRunnable(RecordViewBindThread bindThread,
			LinearLayout everydayLayout, LinearLayout missationlayout,
			MyWeight weight, ArrayList<PendingFood> pendingBreaKfood,
			ArrayList<PendingFood> pendingLunchfood,
			ArrayList<PendingFood> pendingDinnerfood,
			ArrayList<PendingFood> pendingSnackfood,
			ArrayList<PendingSport> pendingSport, MyLines line,
			ArrayList<ShowMission> missions, ArrayList<OldDynamic> mlist) {
		super();
		this.bindThread = bindThread;
		this.everydayLayout = everydayLayout;
		this.missationlayout = missationlayout;
		this.weight = weight;
		this.pendingBreaKfood = pendingBreaKfood;
		this.pendingLunchfood = pendingLunchfood;
		this.pendingDinnerfood = pendingDinnerfood;
		this.pendingSnackfood = pendingSnackfood;
		this.pendingSport = pendingSport;
		this.line = line;
		this.missions = missions;
		this.mlist = mlist;
	}

	
	@Override
	public void run() {

        // Each run replaces the activity's adapter, so every getAdapter call below works on this
        // new instance.
        bindThread.activity.setAdapter(new MyRecordAdpter(bindThread.activity));

        // The layouts must be set before bindData, because binding fills these views.
        bindThread.activity.getAdapter().initView(everydayLayout, missationlayout);

        bindThread.activity.getAdapter().bindData(weight, pendingBreaKfood, pendingLunchfood,
                pendingDinnerfood, pendingSnackfood, pendingSport, line, missions, mlist);

        Date curr;
		try {
			// The date key is parsed with the same format that produced it; if parsing fails, the
			// refresh uses today.
			curr = bindThread.activity.getDateFormat().parse(bindThread.dateKey);
			bindThread.activity.getAdapter().notifyDataSetChanged(curr);
		} catch (ParseException e) {
			e.printStackTrace();
			bindThread.activity.getAdapter().notifyDataSetChanged(new Date());
		}
        // RecordPageChangeListener reads tag_currentdate when this page is selected.
        bindThread.dayView.setTag(R.id.tag_currentdate, bindThread.dateKey);
        // Both totals are stored as strings through the empty-string concatenation, and they are
        // read only after the notify above has run.
        bindThread.dayView.setTag(R.id.tag_time_food_Callory, "" + bindThread.activity.getAdapter().getTotalCost());
        bindThread.dayView.setTag(R.id.tag_time_sport_Callory, "" + bindThread.activity.getAdapter().getTotalGet());

        // Called last, once the tags are in place.
        bindThread.activity.finishDayBinding(bindThread.dayView);
		
	}

}
