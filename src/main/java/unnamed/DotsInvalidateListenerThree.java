/*
 * Invalidates the dots view on each update of the animator it listens to, which makes the view
 * redraw every frame.
 */
package unnamed;

import com.garbera.mq.widget.loadingdots.DotsTextView;
import com.nineoldandroids.animation.ValueAnimator;

public class DotsInvalidateListenerThree implements ValueAnimator.AnimatorUpdateListener {
    final DotsTextView view;

    public DotsInvalidateListenerThree(DotsTextView view) {
        this.view = view;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
