/*
 * On click, closes the prize result screen and, if the static go-on callback is set, calls its
 * onSucceed with null.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.shop.PrizeResultActivity;

public class PrizeResultGoOnClickListener implements View.OnClickListener {
    final PrizeResultActivity activity;

    public PrizeResultGoOnClickListener(PrizeResultActivity prizeResultActivity) {
        this.activity = prizeResultActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // The callback is a static field, so it is shared by every instance of the screen.
        if (PrizeResultActivity.onGoonClickCallback != null) {
            PrizeResultActivity.onGoonClickCallback.onSucceed(null);
        }
    }
}
