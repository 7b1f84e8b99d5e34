/*
 * Runs after a layout pass to set the result text's left margin to the measured width of the given
 * view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.garbera.mq.view.activity.shop.PrizeResultActivity;

public class LeftMarginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PrizeResultActivity activity;
    final View view;

    public LeftMarginLayoutListener(PrizeResultActivity prizeResultActivity, View view) {
        this.activity = prizeResultActivity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the requestLayout below cannot trigger it again;
        // the width read here is only known after layout.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ((LinearLayout.LayoutParams) PrizeResultActivity.getResultText(activity).getLayoutParams())
            .leftMargin = view.getWidth();
        // The changed margin takes effect only after this new layout request.
        PrizeResultActivity.getResultText(activity).requestLayout();
    }
}
