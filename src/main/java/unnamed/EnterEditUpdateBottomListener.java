/*
 * Per-frame step for the three header views during edit-mode entry: writes the animated Integer
 * into the parent's shared bottomParams. It then reapplies them to each view, so all three grow
 * together toward collapsedHeightPx.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

class EnterEditUpdateBottomListener implements ValueAnimator.AnimatorUpdateListener {
	final EditModeEnterAnimationListener parent;
	
	EnterEditUpdateBottomListener(EditModeEnterAnimationListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		parent.bottomParams.height = value;
		parent.messageActivity.getNoticesHeaderView().setLayoutParams(parent.bottomParams);
		parent.messageActivity.getFriendsHeaderView().setLayoutParams(parent.bottomParams);
		parent.messageActivity.getMallHeaderView().setLayoutParams(parent.bottomParams);
	}
}
