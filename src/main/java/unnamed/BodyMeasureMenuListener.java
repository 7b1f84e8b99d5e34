/*
 * Shows a bottom select dialog for a body-measurement entry, with a single option that is wired to
 * BodyMeasureDeleteListener. The options map and the dialog are adapter-wide state shared with the
 * other menu listeners. Each time the menu opens, it dismisses any visible dialog, empties the map
 * and replaces the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

class BodyMeasureMenuListener implements View.OnClickListener {
    final RecordMenuClickListener holder;

    BodyMeasureMenuListener(RecordMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Logs how many options are left over from the previous menu before they are cleared.
        LogUtils.LOGI("Quillon", "SZZZZZZ:" + MyRecordAdpter.getOptions(holder.adapter).size());
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null && MyRecordAdpter.getSelectDialog(holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(holder.adapter).dismiss();
        }
        // Clearing keeps options from another entry's menu out of this one.
        MyRecordAdpter.getOptions(holder.adapter).clear();
        MyRecordAdpter.setSelectDialog(holder.adapter, new BottomSelectDialog(MyRecordAdpter.getActivity(holder.adapter), MyRecordAdpter.getOptions(holder.adapter)));
        MyRecordAdpter.getOptions(holder.adapter).put("删掉（→_→）", new BodyMeasureDeleteListener(this));
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null) {
            MyRecordAdpter.getSelectDialog(holder.adapter).setTitle("不要我了么？o(>﹏<)o");
            MyRecordAdpter.getSelectDialog(holder.adapter).show();
        }
    }
}
