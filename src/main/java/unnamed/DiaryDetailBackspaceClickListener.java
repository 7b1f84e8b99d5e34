/*
 * Makes a button act as backspace in the reply field by sending it a synthetic delete key press.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class DiaryDetailBackspaceClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;

    public DiaryDetailBackspaceClickListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Action 0 is ACTION_DOWN and flags 6 combine FLAG_SOFT_KEYBOARD and FLAG_KEEP_TOUCH_MODE;
        // only the down event is dispatched, with no matching up event.
        KeyEvent keyEventDown = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
        DiaryDetailActivity.getReplyEdit(activity).dispatchKeyEvent(keyEventDown);
    }
}
