/*
 * Per-frame step of the collapse: stores the animated Integer as the edit bar height and reapplies
 * the parent's params so the bar relayouts.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CollapseAnimationListener parent;
	
	CollapseUpdateListener(CollapseAnimationListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		parent.layoutParams.height = value;
		parent.messageActivity.getEditBar().setLayoutParams(parent.layoutParams);
	}
}
