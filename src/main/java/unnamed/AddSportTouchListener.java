/*
 * Touch listener that never consumes a touch: returning false lets the view and its other
 * listeners handle every event as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportTouchListener implements View.OnTouchListener {
    final AddSportActivity activity;

    public AddSportTouchListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
