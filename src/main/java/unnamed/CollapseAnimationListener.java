/*
 * Collapses the edit bar to zero height. When the animator this listener is attached to starts, it
 * runs its own ValueAnimator from editBarHeightPx down to 0, and CollapseUpdateListener writes
 * each frame into the shared layoutParams. When that outer animator ends, the height is pinned at
 * 0.
 */
package unnamed;

import android.view.ViewGroup;

import com.garbera.mq.view.activity.message.MessageActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class CollapseAnimationListener extends AnimatorListenerAdapter {

	final MessageActivity messageActivity;
	final int duration;
	final ViewGroup.LayoutParams layoutParams;

	public CollapseAnimationListener(MessageActivity messageActivity,
			int duration, ViewGroup.LayoutParams layoutParams) {
		super();
		this.messageActivity = messageActivity;
		this.duration = duration;
		this.layoutParams = layoutParams;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		// Uses the duration given by the caller, unlike the fixed 400 ms of the expand path.
		ValueAnimator anim1 = ValueAnimator.ofInt(messageActivity.editBarHeightPx, 0).setDuration(duration);
		anim1.start();
		anim1.addUpdateListener(new CollapseUpdateListener(this));
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// This end callback belongs to the outer animator, not anim1, so the final height is set
		// here explicitly.
		layoutParams.height = 0;
		messageActivity.getEditBar().setLayoutParams(layoutParams);
	}
	
}
