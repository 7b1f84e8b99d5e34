/*
 * Per-frame step of the exit animation: copies the animated Integer, falling from expandedHeightPx
 * to 0, into the parent's topParams and reapplies them to the header container.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

class ExitEditUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final EditModeExitAnimationListener parent;
	
	ExitEditUpdateListener(EditModeExitAnimationListener parent) {
		this.parent = parent;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		parent.topParams.height = value;
		parent.messageActivity.getHeaderContainer().setLayoutParams(parent.topParams);
	}
}
