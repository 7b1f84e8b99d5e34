package unnamed;

import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.OldDynamic;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.ShowMission;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.record.MyRecordActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Must be started, not run directly, to keep these reads off the calling thread.
 */
public class RecordRangeLoadThread extends Thread {
	final MyRecordActivity activity;
	final Date startDate;
	final Date endDate;
	
	public RecordRangeLoadThread(MyRecordActivity activity,Date startDate,Date endDate)
	{
		super();
		this.activity = activity;
		this.startDate = startDate;
		this.endDate = endDate;
	}
	
	public void run()
	{
		// The time of day is kept, so the loop compares full instants.
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		start.setTime(startDate);
		end.setTime(endDate);
				
		// Runs through end inclusive; nothing loads if startDate is after endDate. If start is at
		// 10:00 on day 1 and end at 09:00 on day 3, only days 1 and 2 load, because day 3 at 10:00
		// is after the end.
		while(!start.after(end))
		{
			Date date = start.getTime();
			String dateStr = MyRecordActivity.getDateFormat(activity).format(date);
			MyWeight weight = RecordManager.getInstance().getWeight(dateStr);
			// bState means nothing has been found yet. It starts true only when there is no
			// weight, each later check can only turn it false, and it never turns true again.
			boolean bState = weight==null;
			// The meal indexes 0 to 3 match the position values RecordMenuClickListener branches
			// on.
			ArrayList<PendingFood> breakfast = RecordManager.getInstance().getFoods(0,dateStr);
			if(bState){
				if(breakfast==null||breakfast.size()==0)
					bState=true;
				else
					bState=false;
			}
			ArrayList<PendingFood> lunch = RecordManager.getInstance().getFoods(1,dateStr);
			if(bState){
				if(lunch==null||lunch.size()==0)
					bState=true;
				else
					bState=false;
			}
			ArrayList<PendingFood> dinner = RecordManager.getInstance().getFoods(2,dateStr);
			if(bState){
				if(dinner==null||dinner.size()==0)
					bState=true;
				else
					bState=false;
			}
			ArrayList<PendingFood> snack = RecordManager.getInstance().getFoods(3,dateStr);
			if(bState){
				if(snack==null||snack.size()==0)
					bState=true;
				else
					bState=false;
			}
			ArrayList<PendingSport> sports = (ArrayList<PendingSport>) RecordManager.getInstance().getSports(dateStr);
			if(bState){
				if(sports==null||sports.size()==0)
					bState=true;
				else
					bState=false;
			}
			MyLines myLines = RecordManager.getInstance().getLines(dateStr);
			if(bState){
				// A non-null lines object counts as a record even when all its measures are zero,
				// unlike the menu check.
				if(myLines==null)
					bState=true;
				else
					bState=false;
			}
			ArrayList<ShowMission> missionList=(ArrayList<ShowMission>) RecordManager.getInstance().getMissionList(dateStr);
			if(bState){
				if(missionList==null||missionList.size()==0)
					bState=true;
				else
					bState=false;
			}
			ArrayList<OldDynamic> oldDynamicList = (ArrayList<OldDynamic>) RecordManager.getInstance().getOldDynamicList(dateStr);
			if(bState){
				if(oldDynamicList == null || oldDynamicList.size() == 0){
					bState = true;
				}else{
					bState = false;
				}
			}
			// Every loaded date gets an entry in each map, even when the value is null or empty.
			MyRecordActivity.getWeightMap(activity).put(dateStr, weight);
			MyRecordActivity.getBreakfastMap(activity).put(dateStr, breakfast);
			MyRecordActivity.getLunchMap(activity).put(dateStr, lunch);
			MyRecordActivity.getDinnerMap(activity).put(dateStr, dinner);
			MyRecordActivity.getSnackMap(activity).put(dateStr, snack);
			MyRecordActivity.getSportMap(activity).put(dateStr, sports);
			MyRecordActivity.getLinesMap(activity).put(dateStr, myLines);
			MyRecordActivity.getMissionMap(activity).put(dateStr, missionList);
			MyRecordActivity.getOldDynamicMap(activity).put(dateStr, oldDynamicList);
			// true when the day has any record
			MyRecordActivity.getHasRecordMap(activity).put(dateStr, !bState);

			// Adding to DAY_OF_YEAR rolls over month and year ends.
			start.add(Calendar.DAY_OF_YEAR, 1);
		}
	}
}
