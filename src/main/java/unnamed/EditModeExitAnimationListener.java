/*
 * Leaves edit mode. On start it refreshes unread counts, marks a transition as running and shrinks
 * the header container from expandedHeightPx to 0 over 400 ms. When the outer animator ends, it
 * zeroes the container and the three header views and clears the running flag. It then deselects
 * every message and passes true to the adapter's setIsShowCheckBox before refreshing the list.
 */
package unnamed;

import android.view.ViewGroup;

import com.garbera.mq.data.dao.Message;
import com.garbera.mq.view.activity.message.MessageActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class EditModeExitAnimationListener extends AnimatorListenerAdapter {

	final MessageActivity messageActivity;
	final ViewGroup.LayoutParams topParams;
	final ViewGroup.LayoutParams bottomParams;

	public EditModeExitAnimationListener(MessageActivity messageActivity,
			ViewGroup.LayoutParams topParams, ViewGroup.LayoutParams bottomParams) {
		super();
		this.messageActivity = messageActivity;
		this.topParams = topParams;
		this.bottomParams = bottomParams;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		messageActivity.updateUnreadCounts();
		messageActivity.setNotEditingState(false);
	   	ValueAnimator anim1 = ValueAnimator.ofInt(messageActivity.expandedHeightPx, 0).setDuration(400);
	   	anim1.start();
	   	anim1.addUpdateListener(new ExitEditUpdateListener(this));
	   	anim1.addListener(new ExitEditEndListener(this));
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		topParams.height = 0;
		messageActivity.getHeaderContainer().setLayoutParams(topParams);
		
		// The three header views are not animated on exit; their shared params jump straight to 0
		// here.
		bottomParams.height = 0;
		messageActivity.getNoticesHeaderView().setLayoutParams(bottomParams);
		messageActivity.getFriendsHeaderView().setLayoutParams(bottomParams);
		messageActivity.getMallHeaderView().setLayoutParams(bottomParams);
		
		messageActivity.setNotEditingState(true);
		// Clears the per-message flag that the delete listener reads when choosing which rows to
		// remove.
		for (Message message : messageActivity.getMessages()) {
			message.setIsSelected(false);
		}
       	messageActivity.getMessageAdapter().setIsShowCheckBox(true);
       	messageActivity.getMessageAdapter().notifyDatasetChanged();
	}
}
