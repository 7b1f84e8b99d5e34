/*
 * Drives the move into edit mode when the outer animator starts. It resets selection and list
 * state, hides the edit bar, then over 400 ms grows the header container to expandedHeightPx and
 * the three header views to collapsedHeightPx through two update listeners. On end it snaps both
 * heights to their targets. The activity's not-editing flag stays false for the whole transition
 * and becomes true at the end; the click listeners check it before starting another transition.
 */
package unnamed;

import android.view.ViewGroup;

import com.garbera.mq.view.activity.message.MessageActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class EditModeEnterAnimationListener extends AnimatorListenerAdapter {

	final MessageActivity messageActivity;
	final ViewGroup.LayoutParams topParams;
	final ViewGroup.LayoutParams bottomParams;
	
	public EditModeEnterAnimationListener(MessageActivity messageActivity,
			ViewGroup.LayoutParams topParams, ViewGroup.LayoutParams bottomParams) {
		super();
		this.messageActivity = messageActivity;
		this.topParams = topParams;
		this.bottomParams = bottomParams;
	}

	@Override
    public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		
	   	messageActivity.getMessageAdapter().setIsShowCheckBox(false);
	   	messageActivity.setAllSelected(false);
	   	messageActivity.getMessageAdapter().notifyDatasetChanged();
	   	messageActivity.hideEditBar(400);
	   	
		// Cleared before the animators start, so edit, done and delete clicks that arrive
		// mid-transition take their guarded paths.
		messageActivity.setNotEditingState(false);
			
	   	ValueAnimator anim1 = ValueAnimator.ofInt(0, messageActivity.expandedHeightPx).setDuration(400);
	   	anim1.start();
	   	anim1.addUpdateListener(new EnterEditUpdateTopListener(this));
	   	
	   	ValueAnimator anim2 = ValueAnimator.ofInt(0, messageActivity.collapsedHeightPx).setDuration(400);
	   	anim2.start();
	   	anim2.addUpdateListener(new EnterEditUpdateBottomListener(this));
    }

	@Override
    public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		topParams.height = messageActivity.expandedHeightPx;
		messageActivity.getHeaderContainer().setLayoutParams(topParams);
		
		bottomParams.height = messageActivity.collapsedHeightPx;
		// bottomParams is one object shared by all three header views, so they always carry the
		// same height.
		messageActivity.getNoticesHeaderView().setLayoutParams(bottomParams);
		messageActivity.getFriendsHeaderView().setLayoutParams(bottomParams);
		messageActivity.getMallHeaderView().setLayoutParams(bottomParams);
		
		messageActivity.setNotEditingState(true);

		messageActivity.getMessageAdapter().notifyDatasetChanged();
    }
}
