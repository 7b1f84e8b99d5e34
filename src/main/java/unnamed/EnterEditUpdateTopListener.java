/*
 * Per-frame step for the header container during edit-mode entry: stores the animated Integer in
 * the parent's topParams and reapplies them so the container relayouts.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

class EnterEditUpdateTopListener implements ValueAnimator.AnimatorUpdateListener {
	final EditModeEnterAnimationListener parent;
	
	EnterEditUpdateTopListener(EditModeEnterAnimationListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		parent.topParams.height = value;
		parent.messageActivity.getHeaderContainer().setLayoutParams(parent.topParams);
	}
}
