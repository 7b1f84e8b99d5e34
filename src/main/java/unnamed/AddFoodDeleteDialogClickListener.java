/*
 * Confirms a delete chosen in the long-press dialog by moving the selected food to the activity's
 * deleted list and updating the screen state.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.view.activity.food.AddFoodActivity;


class AddFoodDeleteDialogClickListener implements View.OnClickListener {
	final int position;
	final int count;
	final AddFoodItemLongClickListener owner;

	AddFoodDeleteDialogClickListener(AddFoodItemLongClickListener owner ,int position, int count) {
		this.owner = owner;
		this.position = position;
		this.count = count;
	}

	public void onClick(View v) {
		// Subtracting the header count turns the list row into an index into the selected foods;
		// with 2 headers, row 3 gives index 1.
		PendingFood food = AddFoodActivity.getSelectedFoods(owner.activity).get(position - count);
		for (PendingFood item : AddFoodActivity.getSelectedFoods(owner.activity)) {
			if (item.equals(food)) {
				AddFoodActivity.getDeletedFoods(owner.activity).add(item);
				AddFoodActivity.getSelectedFoods(owner.activity).remove(item);
				AddFoodActivity.setChanged(owner.activity, true);
				AddFoodActivity.getSubmitButton(owner.activity).setEnabled(true);
				AddFoodActivity.refreshTotalsOf(owner.activity);
				AddFoodActivity.getSelectDialog(owner.activity).dismiss();
				// Leaving the loop right after remove stops the for-each from stepping over the
				// changed list, which would throw ConcurrentModificationException.
				break;
			}
		}
	}
}
