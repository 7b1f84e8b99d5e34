/*
 * Marks the expandable text view as animating while its height animation runs. At the end, it
 * clears that mark and completes the expand or the collapse.
 */
package unnamed;

import android.view.animation.Animation;

import com.garbera.mq.widget.emoji.ExpandableMqEmojiTextView;

public class ExpandCollapseAnimationListener implements Animation.AnimationListener {
    final ExpandableMqEmojiTextView view;

    ExpandCollapseAnimationListener(ExpandableMqEmojiTextView view) {
        this.view = view;
    }
    @Override public void onAnimationStart(Animation animation) {
        ExpandableMqEmojiTextView.setAnimating(view, true);
    }

    @Override public void onAnimationEnd(Animation animation) {
        ExpandableMqEmojiTextView.setAnimating(view, false);
        // The expanded flag is read at the end of the animation. If the view is not expanded, the
        // collapsed line limit is reapplied before the collapse is dispatched; otherwise the
        // expand is dispatched.
        if (!ExpandableMqEmojiTextView.getExpanded(view)) {
            view.setMaxLines(ExpandableMqEmojiTextView.getCollapsedLines(view));
            ExpandableMqEmojiTextView.dispatchCollapse(view);
        } else {
            ExpandableMqEmojiTextView.dispatchExpand(view);
        }
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }
}
