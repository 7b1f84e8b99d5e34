/*
 * Runs the delete action from SportRecordMenuListener. It asks RecordManager to delete the sport
 * record for the adapter's date key, reloads the selected date, shows a success toast and closes
 * the select dialog when it is showing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.toast.MqToast;

class SportDeleteListener implements View.OnClickListener {
    final SportRecordMenuListener parent;

    SportDeleteListener(SportRecordMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Unlike food deletion, no position is passed, so the call is keyed by date alone.
        RecordManager.getInstance().deleteSport(MyRecordAdpter.getDateKey(parent.holder.adapter));
        MyRecordAdpter.getActivity(parent.holder.adapter).reInitData(MyRecordAdpter.getSelectedDate(parent.holder.adapter), parent.holder.adapter);
        MqToast.makeText(MyRecordAdpter.getActivity(parent.holder.adapter), R.string.delete_success, Toast.LENGTH_SHORT).show();
        if (MyRecordAdpter.getSelectDialog(parent.holder.adapter) != null && MyRecordAdpter.getSelectDialog(parent.holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(parent.holder.adapter).dismiss();
        }
    }
}
