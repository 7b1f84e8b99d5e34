/*
 * Shows the weight wheel dialog when the chart asks for it, logging a Umeng event first. The
 * chart's hide request does nothing.
 */
package unnamed;

import com.garbera.mq.view.activity.me.MyWeightActivity;
import com.garbera.mq.widget.MqChartView.WeightWheel;
import com.umeng.analytics.MobclickAgent;

public class WeightWheelListener implements WeightWheel {
	
	final MyWeightActivity activity;
	
	public WeightWheelListener(MyWeightActivity activity){
		this.activity = activity;
	}

	@Override
	public void show(String intpart, float boundMin, boolean selectIntNum) {
		MobclickAgent.onEvent(activity, "com_mq_my_weight_record_weight");
		// The chart's integer part, lower bound and selectIntNum flag are passed through
		// unchanged.
		MyWeightActivity.showWheelDialog(activity, intpart, boundMin, selectIntNum);
	}

	@Override
	public void hide() {
		
	}
	
}
