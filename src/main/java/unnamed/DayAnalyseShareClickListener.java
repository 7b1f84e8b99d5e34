/*
 * Starts sharing only when NetUtils reports a network; otherwise shows the no_network toast and
 * does nothing else.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.view.activity.record.EveryDayAnalyseAcitivity;

public class DayAnalyseShareClickListener implements View.OnClickListener {

	final EveryDayAnalyseAcitivity activity;
	public DayAnalyseShareClickListener(EveryDayAnalyseAcitivity acitivity){
		this.activity = acitivity;
	}
	@Override
	public void onClick(View v) {
        if (NetUtils.isNetWork(activity)){
            activity.toShare();
        }else{
            activity.toast(R.string.no_network);
        }
	}

}
