/*
 * Invalidates the dots view on every animator update, so the view redraws once for each animation
 * frame.
 */
package unnamed;

import com.garbera.mq.widget.loadingdots.DotsTextView;
import com.nineoldandroids.animation.ValueAnimator;

public class DotsInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    final DotsTextView view;

    public DotsInvalidateListener(DotsTextView view) {
        this.view = view;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
