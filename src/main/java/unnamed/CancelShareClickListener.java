/*
 * Click handler that cancels sharing: it shows a cancel-share toast and then finishes the share
 * activity, so the user leaves the screen.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;

public class CancelShareClickListener implements View.OnClickListener {

    final FoodOrSportRecordShareActivity activity;

    public CancelShareClickListener(FoodOrSportRecordShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toast("取消分享");
        activity.finish();
    }
}
