/*
 * Animates the emoji text view's height between its collapsed and full heights, and picks the
 * direction from the view's expanded flag at construction. Each frame resizes the view to a linear
 * blend of the two heights, and the attached listener completes the change at the end.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.garbera.mq.widget.emoji.ExpandableMqEmojiTextView;

public class ExpandCollapseAnimation extends Animation {
    final ExpandableMqEmojiTextView view;
    private final int startHeight;
    private final int heightDelta;

    public ExpandCollapseAnimation(ExpandableMqEmojiTextView view) {
        this.view = view;
        int endHeight;
        if (ExpandableMqEmojiTextView.getExpanded(view)) {
            startHeight = ExpandableMqEmojiTextView.getFullHeight(view);
            endHeight = ExpandableMqEmojiTextView.getCollapsedHeight(view);
        } else {
            startHeight = ExpandableMqEmojiTextView.getCollapsedHeight(view);
            endHeight = ExpandableMqEmojiTextView.getFullHeight(view);
            // The line limit is lifted before expanding. The listener restores it only after a
            // collapse ends.
            view.setMaxLines(Integer.MAX_VALUE);
        }
        heightDelta = endHeight - startHeight;
        setDuration(ExpandableMqEmojiTextView.getAnimationDuration(view));
        setAnimationListener(new ExpandCollapseAnimationListener(view));
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With start 100, delta 60 and time 0.5, the view is resized to 130.
        ExpandableMqEmojiTextView.resizeTo(view, startHeight + Math.round(heightDelta * interpolatedTime));
    }
}
