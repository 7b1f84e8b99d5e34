/*
 * Opens KnowledgeTextActivity with 1000 when the detail link text is clicked and with 1001 when
 * the sport or food link text is clicked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.about.KnowledgeTextActivity;
import com.garbera.mq.view.activity.record.EveryDayAnalyseAcitivity;

public class DayAnalyseKnowledgeClickListener implements View.OnClickListener {

	final EveryDayAnalyseAcitivity activity;
	public DayAnalyseKnowledgeClickListener(EveryDayAnalyseAcitivity acitivity){
		this.activity = acitivity;
	}
	
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the activity's link views, so a click from any
		// other view does nothing.
		if(v == EveryDayAnalyseAcitivity.getDetailLinkText(activity)) {
			KnowledgeTextActivity.enterActivity(activity, 1000);
		} 
		
		if(v == EveryDayAnalyseAcitivity.getSportLinkText(activity)||v == EveryDayAnalyseAcitivity.getFoodLinkText(activity)) {
			KnowledgeTextActivity.enterActivity(activity,  1001);
		} 
	}

}
