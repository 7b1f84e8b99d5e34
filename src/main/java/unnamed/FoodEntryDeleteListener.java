/*
 * Runs the delete action that FoodEntryMenuListener offers. It deletes the food stored at the
 * holder's position for the adapter's date key through RecordManager, reloads the selected date,
 * shows a success toast, and closes the select dialog if one is showing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.toast.MqToast;

class FoodEntryDeleteListener implements View.OnClickListener {
    final FoodEntryMenuListener parent;

    FoodEntryDeleteListener(FoodEntryMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Position and date key together pick the entry to remove, so they must still match the
        // list shown when the menu opened.
        RecordManager.getInstance().deleteFood(MyRecordAdpter.getDateKey(parent.holder.adapter), parent.holder.position);
        MyRecordAdpter.getActivity(parent.holder.adapter).reInitData(MyRecordAdpter.getSelectedDate(parent.holder.adapter), parent.holder.adapter);
        MqToast.makeText(MyRecordAdpter.getActivity(parent.holder.adapter), R.string.delete_success, Toast.LENGTH_SHORT).show();
        if (MyRecordAdpter.getSelectDialog(parent.holder.adapter) != null && MyRecordAdpter.getSelectDialog(parent.holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(parent.holder.adapter).dismiss();
        }
    }
}
