/*
 * Confirm button of the history screen's custom-food delete dialog. It looks up the captured food
 * by equals in the activity's custom list, removes it there and from CustomFoodDB by id, refreshes
 * the custom adapter and dismisses the dialog.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;

import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.view.activity.food.FoodHistoryActivity;


class FoodHistoryDeleteConfirmListener implements View.OnClickListener {

    final FoodHistoryCustomDeleteListener outer;
    final CustomFood food;

    FoodHistoryDeleteConfirmListener(FoodHistoryCustomDeleteListener outer, CustomFood food) {
        this.outer = outer;
        this.food = food;
    }

    @Override
    public void onClick(View v) {
        // Breaking right after remove stops iteration before the changed list is read again; with
        // no match nothing happens and the dialog stays open.
        for (CustomFood custom : FoodHistoryActivity.getCustomFoods(outer.activity)) {
            if (food.equals(custom)) {
                FoodHistoryActivity.getCustomFoods(outer.activity).remove(custom);
                CustomFoodDB.deleteById(custom.get_id());
                FoodHistoryActivity.getCustomAdapter(outer.activity).notifyDataSetChanged();

                FoodHistoryActivity.getDialog(outer.activity).dismiss();
                break;
            }
        }
    }
}
