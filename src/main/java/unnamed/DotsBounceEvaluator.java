package unnamed;

import com.garbera.mq.widget.loadingdots.DotsTextView;
import com.nineoldandroids.animation.TypeEvaluator;

public class DotsBounceEvaluator implements TypeEvaluator {
    final DotsTextView view;

    public DotsBounceEvaluator(DotsTextView view) {
        this.view = view;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return computeBounce(fraction, (Number) startValue, (Number) endValue);
    }

    public Number computeBounce(float fraction, Number start, Number end) {
        // sin(2π·fraction) clamped at 0 rises and falls over the first half, then rests. With start 0 and
        // end 10, fraction=0.25 gives 10 and fraction=0.75 gives 0.
        return Math.max(0, Math.sin(Math.PI * fraction * 2)) * (end.floatValue() - start.floatValue());
    }
}
