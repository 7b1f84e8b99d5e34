/*
 * Scrolls the weight chart of MyWeightActivity back to today when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyWeightActivity;

public class ScrollToTodayClickListener implements View.OnClickListener {
	
	final MyWeightActivity activity;
	
	public ScrollToTodayClickListener(MyWeightActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MyWeightActivity.getChartView(activity).scrollToToday();
	}
}
