/*
 * Handles a menu click the same way: it installs the supplied callback as AddFoodActivity's static
 * save callback and opens that screen for the holder's position and date key. It then dismisses
 * the shared select dialog if one exists and is showing.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.base.ILocalCallback;

class AddFoodMenuListener implements View.OnClickListener {
    final RecordMenuClickListener holder;
    final ILocalCallback callback;

    AddFoodMenuListener(RecordMenuClickListener holder, ILocalCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        AddFoodActivity.onSaveCallback = callback;
        AddFoodActivity.enterActivity(MyRecordAdpter.getActivity(holder.adapter), holder.position, MyRecordAdpter.getDateKey(holder.adapter), false, null);
        // The adapter may not hold a select dialog yet, so null is checked before isShowing is
        // called.
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null && MyRecordAdpter.getSelectDialog(holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(holder.adapter).dismiss();
        }
    }
}
