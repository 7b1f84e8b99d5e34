/*
 * Opens a bottom select dialog with one delete option for a food item, and that option runs
 * FoodDeleteListener. The adapter's options map and dialog are shared state, so each opening
 * dismisses a visible dialog, clears the map and replaces the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

class FoodMenuListener implements View.OnClickListener {
    final RecordMenuClickListener holder;

    FoodMenuListener(RecordMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null && MyRecordAdpter.getSelectDialog(holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(holder.adapter).dismiss();
        }
        // Clearing removes entries put into the map by an earlier menu, such as the body or sport
        // delete options.
        MyRecordAdpter.getOptions(holder.adapter).clear();
        MyRecordAdpter.setSelectDialog(holder.adapter, new BottomSelectDialog(MyRecordAdpter.getActivity(holder.adapter), MyRecordAdpter.getOptions(holder.adapter)));
        MyRecordAdpter.getOptions(holder.adapter).put("删掉（→_→）", new FoodDeleteListener(this));
        MyRecordAdpter.getSelectDialog(holder.adapter).setTitle("不要我了么？o(>﹏<)o");
        MyRecordAdpter.getSelectDialog(holder.adapter).show();
    }
}
