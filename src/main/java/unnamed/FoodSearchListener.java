/*
 * Closes the select dialog and opens FoodReSearchActivity for the holder's position and the
 * adapter's date key, with the flag set to true. The supplied callback is stored in
 * AddFoodActivity's static save callback, not on FoodReSearchActivity.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.base.ILocalCallback;

class FoodSearchListener implements View.OnClickListener {
    final RecordMenuClickListener holder;
    final ILocalCallback callback;

    FoodSearchListener(RecordMenuClickListener holder, ILocalCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null && MyRecordAdpter.getSelectDialog(holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(holder.adapter).dismiss();
        }
        // This assignment happens before the launch, as in the add-food listeners.
        AddFoodActivity.onSaveCallback = callback;
        FoodReSearchActivity.enterActivity(MyRecordAdpter.getActivity(holder.adapter), holder.position, MyRecordAdpter.getDateKey(holder.adapter), true);
    }
}
