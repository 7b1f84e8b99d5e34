package com.garbera.mq.widget.emoji;

/**
 * Called by notifyExpand, on an unanimated expand or through dispatchExpand.
 */
public interface ExpandableMqEmojiTextView$OnExpandListener {
    void onExpand(ExpandableMqEmojiTextView view);
}
