/*
 * Offers deletion of a selected food on long press by showing a bottom dialog whose click handler
 * does the removal.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class AddFoodItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final AddFoodActivity activity;
	
	public AddFoodItemLongClickListener(AddFoodActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView<?> adapterview, View view, final int position, long arg3) {
		if (AddFoodActivity.getSelectedFoods(activity).size() > 0) {
			final int count = AddFoodActivity.getSelectedListView(activity).getHeaderViewsCount();
			// A new dialog is stored on the activity so the delete handler can dismiss it later
			// through getSelectDialog.
			AddFoodActivity.setSelectDialog(activity, new BottomSelectDialog(activity, "删除", new AddFoodDeleteDialogClickListener(this, position, count)));
			AddFoodActivity.getSelectDialog(activity).show();
			return true;
		}
		
		
		// With no selected foods the press is not consumed.
		return false;
	}

}
