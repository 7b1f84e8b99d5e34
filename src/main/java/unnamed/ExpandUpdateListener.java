/*
 * Per-frame step of the expand: stores the animated Integer as the edit bar height in the parent's
 * params and reapplies them so the bar relayouts.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener{

	final ExpandAnimationListener parent;

	ExpandUpdateListener(ExpandAnimationListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		parent.layoutParams.height = value;
		parent.messageActivity.getEditBar().setLayoutParams(parent.layoutParams);
	}
}
