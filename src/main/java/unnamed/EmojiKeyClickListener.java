/*
 * Passes each emoji key tapped in the picker grid on to the write screen, reaching it through the
 * keyboard listener that created this object.
 */
package unnamed;

import com.garbera.mq.view.adapter.emoji.EmoticonsGridAdapter;

class EmojiKeyClickListener implements EmoticonsGridAdapter.KeyClickListener {
    final EmojiKeyboardListener parent;

    EmojiKeyClickListener(EmojiKeyboardListener parent) {
        this.parent = parent;
    }

    @Override
    public void keyClickedIndex(String emo) {
        parent.activity.keyClickedIndex(emo);
    }
}
