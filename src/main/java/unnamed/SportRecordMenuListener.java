/*
 * Opens a one-option delete menu for the sport record, and that option runs SportDeleteListener.
 * The options map and select dialog are adapter-wide and shared with the other menu listeners, so
 * each opening dismisses a visible dialog, empties the map and installs a new dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

class SportRecordMenuListener implements View.OnClickListener {
    final RecordMenuClickListener holder;

    SportRecordMenuListener(RecordMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null && MyRecordAdpter.getSelectDialog(holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(holder.adapter).dismiss();
        }
        // The map is cleared so that an option left by a food or body menu does not show up here.
        MyRecordAdpter.getOptions(holder.adapter).clear();
        MyRecordAdpter.setSelectDialog(holder.adapter, new BottomSelectDialog(MyRecordAdpter.getActivity(holder.adapter), MyRecordAdpter.getOptions(holder.adapter)));
        MyRecordAdpter.getOptions(holder.adapter).put("删掉（→_→）", new SportDeleteListener(this));
        MyRecordAdpter.getSelectDialog(holder.adapter).setTitle("不要我了么？o(>﹏<)o");
        MyRecordAdpter.getSelectDialog(holder.adapter).show();
    }
}
