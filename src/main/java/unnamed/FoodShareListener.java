/*
 * Closes the select dialog and opens the record-share screen for the holder's position and date
 * key, passing it the adapter's breakfast food list.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.view.activity.record.MyRecordAdpter;

class FoodShareListener implements View.OnClickListener {
    final RecordMenuClickListener holder;

    FoodShareListener(RecordMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null && MyRecordAdpter.getSelectDialog(holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(holder.adapter).dismiss();
        }
        // FoodSummaryShareListener makes the same call with the lunch list; the list argument is
        // the only difference.
        FoodOrSportRecordShareActivity.enterActivity(MyRecordAdpter.getActivity(holder.adapter), holder.position, MyRecordAdpter.getDateKey(holder.adapter), MyRecordAdpter.getBreakfastFoods(holder.adapter));
    }
}
