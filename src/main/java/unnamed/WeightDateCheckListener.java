/*
 * Reacts to a date picked on the weight chart. It adds one to the activity's edit count, then
 * hides the title bar's right text when the date is today and shows it otherwise.
 */
package unnamed;

import com.garbera.mq.view.activity.me.MyWeightActivity;
import com.garbera.mq.widget.MqChartView.DateChecker;

import java.util.Date;

public class WeightDateCheckListener implements DateChecker {
	
	final MyWeightActivity activity;
	
	public WeightDateCheckListener(MyWeightActivity activity){
		this.activity = activity;
	}

	@Override
	public void dateCheck(String date) {
		MyWeightActivity.setEditCount(activity, MyWeightActivity.getEditCount(activity) + 1);
		String nowDate = MyWeightActivity.getDateFormat(activity).format(new Date());
		// Today is the current date in the activity's own date format, so a match needs the chart
		// to pass dates in that format. A null date shows the text.
		if (date!= null && date.equals(nowDate)) {
			MyWeightActivity.getTitleBar(activity).hideRightText();
		} else {
			MyWeightActivity.getTitleBarRef(activity).showRightText();
		}
	}

}
