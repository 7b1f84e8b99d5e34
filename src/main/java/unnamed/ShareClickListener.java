/*
 * Click handler that forwards the tap to the share activity's toShare method, holding nothing but
 * that activity reference.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;

public class ShareClickListener implements View.OnClickListener {

    final FoodOrSportRecordShareActivity activity;

    public ShareClickListener(FoodOrSportRecordShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toShare();
    }
}
