/*
 * Closes the select dialog and opens the share screen with the adapter's sport list and date key.
 * The position argument is the constant 4 rather than the holder's position that the food share
 * listeners pass.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.view.activity.record.MyRecordAdpter;

class SportShareListener implements View.OnClickListener {
    final RecordMenuClickListener holder;

    SportShareListener(RecordMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (MyRecordAdpter.getSelectDialog(holder.adapter) != null && MyRecordAdpter.getSelectDialog(holder.adapter).isShowing()) {
            MyRecordAdpter.getSelectDialog(holder.adapter).dismiss();
        }
        FoodOrSportRecordShareActivity.enterActivity(MyRecordAdpter.getActivity(holder.adapter), 4, MyRecordAdpter.getDateKey(holder.adapter), MyRecordAdpter.getSports(holder.adapter));
    }
}
