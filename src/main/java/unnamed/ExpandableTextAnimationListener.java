/*
 * Tracks an ExpandableTextView's expand or collapse animation. On start it marks the view as
 * animating; on end it clears that mark and completes whichever transition the view's collapsed
 * state indicates.
 */
package unnamed;

import android.view.animation.Animation;

import com.garbera.mq.widget.ExpandableTextView;

public class ExpandableTextAnimationListener implements Animation.AnimationListener {

	final ExpandableTextView textView;
	ExpandableTextAnimationListener(ExpandableTextView self) {
		
		textView = self;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		ExpandableTextView.setAnimating(textView, false);
		if (!ExpandableTextView.isCollapsed(textView)) {
			
			// After an expand, the line limit is raised to the target before the expand is
			// finished.
			textView.setMaxLines(ExpandableTextView.getTargetMaxLines(textView));
			ExpandableTextView.finishExpand(textView);
		}
		else {
			
			ExpandableTextView.finishCollapse(textView);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
		ExpandableTextView.setAnimating(textView, true);
	}
}
