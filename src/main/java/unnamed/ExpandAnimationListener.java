/*
 * Mirror of the collapse listener. When the outer animator starts, it grows the edit bar from 0 to
 * editBarHeightPx over a fixed 400 ms through ExpandUpdateListener. When that outer animator ends,
 * it pins the bar at full height.
 */
package unnamed;

import android.view.ViewGroup;

import com.garbera.mq.view.activity.message.MessageActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class ExpandAnimationListener extends AnimatorListenerAdapter {

	final MessageActivity messageActivity;
	final ViewGroup.LayoutParams layoutParams;
	
	public ExpandAnimationListener(MessageActivity messageActivity,
			ViewGroup.LayoutParams layoutParams) {
		super();
		this.messageActivity = messageActivity;
		this.layoutParams = layoutParams;
	}

	@Override
    public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		ValueAnimator anim1 = ValueAnimator.ofInt(0, messageActivity.editBarHeightPx).setDuration(400);
		anim1.start();
		anim1.addUpdateListener(new ExpandUpdateListener(this));
    }

	@Override
    public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// The final snap leaves the bar at exactly editBarHeightPx, whatever frame the inner
		// animator last delivered.
		layoutParams.height = messageActivity.editBarHeightPx;
		messageActivity.getEditBar().setLayoutParams(layoutParams);
    }
}
