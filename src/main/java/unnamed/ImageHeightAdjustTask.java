/*
 * Runnable that makes the overlay square to the type icon: the icon's width is written as the
 * height on the icon's layout params, and those params are given to the overlay view.
 */
package unnamed;

import android.view.ViewGroup;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;

public class ImageHeightAdjustTask implements Runnable {

    final FoodOrSportRecordShareActivity activity;

    public ImageHeightAdjustTask(FoodOrSportRecordShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getWidth is 0 before layout, so a real size needs this run after the icon is measured.
        int width = FoodOrSportRecordShareActivity.getTypeIcon(activity).getWidth();
        ViewGroup.LayoutParams params = FoodOrSportRecordShareActivity.getTypeIcon(activity).getLayoutParams();
        params.height = width;
        FoodOrSportRecordShareActivity.getOverlayView(activity).setLayoutParams(params);
    }
}
