/*
 * End listener registered on the exit animator for the header container; its end callback only
 * calls the base adapter implementation.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ExitEditEndListener extends AnimatorListenerAdapter {
	final EditModeExitAnimationListener parent;
	
	ExitEditEndListener(EditModeExitAnimationListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
	}
}
