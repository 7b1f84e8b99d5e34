/*
 * Runs the delete action that FoodMenuListener offers. It asks RecordManager to delete the food at
 * the holder's position under the adapter's date key, reloads the selected date, confirms with a
 * toast and closes the select dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.toast.MqToast;

class FoodDeleteListener implements View.OnClickListener {
    final FoodMenuListener parent;

    FoodDeleteListener(FoodMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // The entry is found only by the date key and by the position captured when the menu
        // opened.
        RecordManager.getInstance().deleteFood(MyRecordAdpter.getDateKey(parent.holder.adapter), parent.holder.position);
        MyRecordAdpter.getActivity(parent.holder.adapter).reInitData(MyRecordAdpter.getSelectedDate(parent.holder.adapter), parent.holder.adapter);
        MqToast.makeText(MyRecordAdpter.getActivity(parent.holder.adapter), R.string.delete_success, Toast.LENGTH_SHORT).show();
        if (MyRecordAdpter.getSelectDialog(parent.holder.adapter) != null && MyRecordAdpter.getSelectDialog(parent.holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(parent.holder.adapter).dismiss();
        }
    }
}
