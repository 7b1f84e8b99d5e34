/*
 * Runs the delete action behind the body-measurement menu. It removes the adapter's body-lines
 * record through the DAO session, reloads the selected date, shows a success toast and closes the
 * select dialog. It reaches the adapter through the parent menu listener's holder.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.toast.MqToast;

class BodyMeasureDeleteListener implements View.OnClickListener {
    final BodyMeasureMenuListener parent;

    BodyMeasureDeleteListener(BodyMeasureMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        MqApplication.getInstance().getDaoSession().getMyLinesDao().delete(MyRecordAdpter.getBodyLines(parent.holder.adapter));
        // The reload comes after the DAO delete, so the rebuilt list no longer contains the
        // removed record.
        MyRecordAdpter.getActivity(parent.holder.adapter).reInitData(MyRecordAdpter.getSelectedDate(parent.holder.adapter), parent.holder.adapter);
        MqToast.makeText(MyRecordAdpter.getActivity(parent.holder.adapter), R.string.delete_success, Toast.LENGTH_SHORT).show();
        if (MyRecordAdpter.getSelectDialog(parent.holder.adapter) != null && MyRecordAdpter.getSelectDialog(parent.holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(parent.holder.adapter).dismiss();
        }
    }
}
