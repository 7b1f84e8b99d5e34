/*
 * Makes the on-screen backspace act like the keyboard's delete key by dispatching a synthetic
 * delete key-down to the editor.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.garbera.mq.view.activity.diary.WriteTextActivity;

public class WriteTextBackspaceClickListener implements View.OnClickListener {
    final WriteTextActivity activity;

    public WriteTextBackspaceClickListener(WriteTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is flagged as coming from a soft keyboard with touch mode kept, and only the
        // down event is sent.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        WriteTextActivity.getEditText(activity).dispatchKeyEvent(event);
    }
}
