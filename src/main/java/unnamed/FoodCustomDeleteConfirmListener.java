/*
 * Confirm button of the custom-food delete dialog. It finds the captured food in the activity's
 * list by equals, removes it from the list and from CustomFoodDB by id, refreshes the adapter and
 * dismisses the dialog.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;

import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.view.activity.food.FoodCustomActivity;


class FoodCustomDeleteConfirmListener implements View.OnClickListener {

    final FoodCustomDeleteListener outer;
    final CustomFood food;

    FoodCustomDeleteConfirmListener(FoodCustomDeleteListener outer, CustomFood food) {
        this.outer = outer;
        this.food = food;
    }

    @Override
    public void onClick(View v) {
        // The break right after remove leaves the loop before the iterator advances again; if no
        // entry matches, nothing changes and the dialog stays open.
        for (CustomFood custom : FoodCustomActivity.getCustomFoods(outer.activity)) {
            if (food.equals(custom)) {
                FoodCustomActivity.getCustomFoods(outer.activity).remove(custom);
                CustomFoodDB.deleteById(custom.get_id());
                FoodCustomActivity.getAdapter(outer.activity).notifyDataSetChanged();

                FoodCustomActivity.getDialog(outer.activity).dismiss();
                break;
            }
        }
    }
}
