/*
 * Opens AddFoodActivity's calendar dialog for picking the record date, after putting away both
 * input methods and logging an analytics event.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.umeng.analytics.MobclickAgent;

public class AddFoodDateClickListener implements View.OnClickListener {
	
	final AddFoodActivity activity;
	
	public AddFoodDateClickListener(AddFoodActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The soft keyboard and the number keyboard are hidden first so neither is left open over
		// the calendar dialog.
		UIUtils.hideSoftinput(AddFoodActivity.getDialogContext(activity), AddFoodActivity.getSearchBar(activity).getEditText());
		AddFoodActivity.getNumberKeyboard(activity).hide(AddFoodActivity.getOwnerActivity(activity));
		
		MobclickAgent.onEvent(AddFoodActivity.getParentActivity(activity), "com_mq_record_foodreocrd_date");
		AddFoodActivity.getCalendarDialog(activity).show();
		
	}

}
