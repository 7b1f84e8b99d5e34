package com.garbera.mq.widget.emoji;

/**
 * Called by notifyCollapse, on an unanimated collapse or through dispatchCollapse.
 */
public interface ExpandableMqEmojiTextView$OnCollapseListener {
    void onCollapse(ExpandableMqEmojiTextView view);
}
