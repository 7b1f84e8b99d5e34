/*
 * Toggles the write screen's emoji popup on every checked change of the picker's button, whether
 * it became checked or unchecked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.garbera.mq.view.activity.diary.WriteTextActivity;

class EmojiCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final EmojiKeyboardListener parent;

    EmojiCheckedListener(EmojiKeyboardListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WriteTextActivity.toggleEmojiPopup(parent.activity);
    }
}
