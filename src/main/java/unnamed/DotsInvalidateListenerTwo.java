/*
 * Calls invalidate on the dots view for every animator update, so each animation frame triggers a
 * redraw.
 */
package unnamed;

import com.garbera.mq.widget.loadingdots.DotsTextView;
import com.nineoldandroids.animation.ValueAnimator;

public class DotsInvalidateListenerTwo implements ValueAnimator.AnimatorUpdateListener {
    final DotsTextView view;

    public DotsInvalidateListenerTwo(DotsTextView view) {
        this.view = view;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
