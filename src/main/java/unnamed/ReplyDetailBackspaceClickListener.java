/*
 * Emulates a backspace key in the reply input: a click builds a key-down KEYCODE_DEL event and
 * dispatches it to the input view, which handles it as a delete key press.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

public class ReplyDetailBackspaceClickListener implements View.OnClickListener {

    public ReplyDetailBackspaceClickListener(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both times, the repeat count, meta state, device id and scan code are all zero; only the
        // final flags argument is set.
        KeyEvent keyEvent = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0,  0, 6);
        BaseTopicReplyDetailActivity.getReplyInput(activity).dispatchKeyEvent(keyEvent);
    }

   final BaseTopicReplyDetailActivity activity;
}
