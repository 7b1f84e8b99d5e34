/*
 * Runnable that scrolls the share screen's scroll view back to the origin before making it
 * visible, so it appears at the top.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;

/** 复原界面：滚动到顶部并显示 */
public class ShareViewResetTask implements Runnable {

    final FoodOrSportRecordShareActivity activity;

    public ShareViewResetTask(FoodOrSportRecordShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FoodOrSportRecordShareActivity.getScrollView(activity).scrollTo(0, 0);
        FoodOrSportRecordShareActivity.getScrollView(activity).setVisibility(View.VISIBLE);
    }
}
