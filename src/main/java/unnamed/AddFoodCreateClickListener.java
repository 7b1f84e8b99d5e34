/*
 * Opens CreateNewFoodActivity from AddFoodActivity when its view is clicked, expecting a result
 * back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodCreateClickListener implements View.OnClickListener {
	
	final AddFoodActivity activity;
	
	public AddFoodCreateClickListener(AddFoodActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent it = new Intent(AddFoodActivity.getPageContext(activity), CreateNewFoodActivity.class);
		// The screen is started for a result with request code 1, so the reply comes back to
		// AddFoodActivity tagged with that code.
		activity.startActivityForResult(it, 1);
	}

}
