/*
 * Handles a click that opens the add-food screen for the holder's position and the adapter's
 * current date key, with false and null as the last two arguments. It then closes the adapter's
 * bottom select dialog if that dialog is showing.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.base.ILocalCallback;

class AddFoodListener implements View.OnClickListener {
    final RecordMenuClickListener holder;
    final ILocalCallback callback;

    AddFoodListener(RecordMenuClickListener holder, ILocalCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The callback goes into a static field of AddFoodActivity before the launch call, so it
        // is already set when that screen starts.
        AddFoodActivity.onSaveCallback = callback;
        AddFoodActivity.enterActivity(MyRecordAdpter.getActivity(holder.adapter), holder.position, MyRecordAdpter.getDateKey(holder.adapter), false, null);
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null && MyRecordAdpter.getSelectDialog(holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(holder.adapter).dismiss();
        }
    }
}
