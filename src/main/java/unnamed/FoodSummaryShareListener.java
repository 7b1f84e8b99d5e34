/*
 * Closes the select dialog and opens the record-share screen for the holder's position and the
 * adapter's date key, passing it the adapter's lunch food list.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.view.activity.record.MyRecordAdpter;

class FoodSummaryShareListener implements View.OnClickListener {
    final RecordMenuClickListener holder;

    FoodSummaryShareListener(RecordMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null && MyRecordAdpter.getSelectDialog(holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(holder.adapter).dismiss();
        }
        // The position comes from the holder, unlike SportShareListener, which passes a constant.
        FoodOrSportRecordShareActivity.enterActivity(MyRecordAdpter.getActivity(holder.adapter), holder.position, MyRecordAdpter.getDateKey(holder.adapter), MyRecordAdpter.getLunchFoods(holder.adapter));
    }
}
