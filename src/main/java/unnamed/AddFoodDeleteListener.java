/*
 * Handles a delete reported by the selected-items adapter: the food is moved to the deleted list,
 * the activity is marked changed, submit is enabled and the totals are refreshed.
 */
package unnamed;

import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter;


public class AddFoodDeleteListener implements FoodSelectedItemAdapter.deleteRecordFood {

	final AddFoodActivity activity;
	
	public AddFoodDeleteListener(AddFoodActivity activity) {
		this.activity = activity;
	}

	public void delete(PendingFood food) {
		for (PendingFood item : AddFoodActivity.getSelectedFoods(activity)) {
			if (item.equals(food)) {
				AddFoodActivity.getDeletedFoods(activity).add(item);
				AddFoodActivity.getSelectedFoods(activity).remove(item);
				AddFoodActivity.setChanged(activity, true);
				AddFoodActivity.getSubmitButton(activity).setEnabled(true);
				AddFoodActivity.refreshTotalsOf(activity);
				// Stopping at the first match moves only one equal item and ends iteration over
				// the list just modified.
				break;
			}
		}
	}

}
