/*
 * Loads one day's records in the background. It queries RecordManager for the weight, four meal
 * food lists, sports, lines, missions and old dynamics. Each result is stored in the activity's
 * per-date cache under dateKey, and the loaded cache gets whether anything was found. If dateKey
 * is still the selected date when loading ends, it posts RecordLoadUiRunnable to bind the page on
 * the UI thread.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.OldDynamic;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.ShowMission;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.record.MyRecordActivity;

import java.util.ArrayList;

public class RecordLoadThread extends Thread {

	final View dayView;
	final MyRecordActivity activity;
    final String dateKey;
	public RecordLoadThread(MyRecordActivity activity,
			String dateKey, View view) {
		super();
		this.activity = activity;
		this.dateKey = dateKey;
		this.dayView = view;
	}

	@Override
	public void run() {
        // No Runnable is passed to the constructor, so the base run has nothing to execute.
        super.run();
        // stays true only while nothing has been recorded for the day
        boolean isNull = true;
        MyWeight weight = RecordManager.getInstance().getWeight(
                dateKey);
        if (weight != null) {
            isNull = false;
        }

        // Meal indices 0 to 3 match the caches they fill below: breakfast, lunch, dinner and
        // snack.
        ArrayList<PendingFood> pendingBreakFood = RecordManager.getInstance()
                .getFoods(0, dateKey);
        // Every query runs even after something has been found, because all results are cached;
        // once isNull is false, the later checks short-circuit.
        if (isNull
                && (pendingBreakFood != null && pendingBreakFood.size() > 0)) {
            isNull = false;
        }

        ArrayList<PendingFood> pendingLunchFood = RecordManager.getInstance()
                .getFoods(1, dateKey);
        if (isNull && (pendingLunchFood != null && pendingLunchFood.size() > 0)) {
            isNull = false;
        }

        ArrayList<PendingFood> pendingDinnerFood = RecordManager.getInstance()
                .getFoods(2, dateKey);
        if (isNull
                && (pendingDinnerFood != null && pendingDinnerFood.size() > 0)) {
            isNull = false;
        }
        ArrayList<PendingFood> pendingSnackFood = RecordManager.getInstance()
                .getFoods(3, dateKey);
        if (isNull
                && (pendingSnackFood != null && pendingSnackFood.size() > 0)) {
            isNull = false;
        }
        // The casts assume RecordManager returns ArrayList instances for sports, missions and old
        // dynamics.
        ArrayList<PendingSport> pendingSport = (ArrayList<PendingSport>) RecordManager.getInstance()
                .getSports(dateKey);
        if (isNull && (pendingSport != null && pendingSport.size() > 0)) {
            isNull = false;
        }
        
        MyLines line = RecordManager.getInstance().getLines(dateKey);
        if (isNull && (line != null)) {
            isNull = false;
        }
        
        ArrayList<ShowMission> missions = (ArrayList<ShowMission>) RecordManager.getInstance().getMissionList(dateKey);
        if(isNull&&(missions!=null&&missions.size()>0)){
            isNull = false;
        }
        ArrayList<OldDynamic> mlist = (ArrayList<OldDynamic>) RecordManager.getInstance().getOldDynamicList(dateKey);
        if(isNull&&(mlist!=null&&mlist.size()>0)){
            isNull = false;
        }
        
        // Results are cached as returned, including null or empty values, so binding later reads
        // exactly what was queried.
        activity.getWeightCache().put(dateKey, weight);
        activity.getBreakfastCache().put(dateKey, pendingBreakFood);
        activity.getLunchCache().put(dateKey, pendingLunchFood);
        activity.getDinnerCache().put(dateKey, pendingDinnerFood);
        activity.getSnackCache().put(dateKey, pendingSnackFood);
        activity.getSportCache().put(dateKey, pendingSport);
        activity.getLinesCache().put(dateKey, line);
        activity.getMissionCache().put(dateKey, missions);
        activity.getDynamicCache().put(dateKey, mlist);
        
        // Stores true when at least one source had data. A day with only a nonempty sport list
        // gives true; a day with nothing gives false.
        activity.getLoadedCache().put(dateKey, isNull ? false : true);

        // Checked after loading, so a load for a date the user has since moved away from fills the
        // caches but binds no view.
        if (dateKey.equals(activity.getDateFormat().format(activity.getSelectedDate()))) {
            activity.runOnUiThread(new RecordLoadUiRunnable(this));
        }
	}

}
