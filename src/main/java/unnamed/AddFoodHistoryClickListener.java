/*
 * Opens FoodHistoryActivity from AddFoodActivity, after hiding the search bar's soft keyboard and
 * logging an analytics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.garbera.mq.view.activity.food.FoodHistoryActivity;
import com.umeng.analytics.MobclickAgent;

public class AddFoodHistoryClickListener implements View.OnClickListener {
	
	final AddFoodActivity activity;
	
	public AddFoodHistoryClickListener(AddFoodActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		//隐藏输入法
		UIUtils.hideSoftinput(AddFoodActivity.getAppContext(activity), AddFoodActivity.getSearchBar(activity).getEditText());

		MobclickAgent.onEvent(AddFoodActivity.getHostActivity(activity), "com_mq_record_foodhistory");
		
		// A plain startActivity is used, so no result comes back to AddFoodActivity from the
		// history screen.
		activity.startActivity( new Intent(AddFoodActivity.getFragmentContext(activity), FoodHistoryActivity.class));
		
	
	}

}
