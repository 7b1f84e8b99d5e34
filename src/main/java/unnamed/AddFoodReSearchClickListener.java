/*
 * Opens FoodReSearchActivity on click, passing AddFoodActivity's current food type and date key so
 * the new search uses the same type and date.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;

public class AddFoodReSearchClickListener implements View.OnClickListener {

	final AddFoodActivity activity;
	
	public AddFoodReSearchClickListener(AddFoodActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		FoodReSearchActivity.enterActivity(activity, AddFoodActivity.getFoodType(activity), AddFoodActivity.getDateKey(activity), false);
	
	}

}
