/*
 * Closes the diary screen after hiding the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class KeyboardHideAndFinishClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;

    public KeyboardHideAndFinishClickListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the reply field's window token, and this happens before
        // finish() so the keyboard does not stay up after the screen closes.
        imm.hideSoftInputFromWindow(DiaryDetailActivity.getReplyEdit(activity).getWindowToken(), 0);
        activity.finish();
    }
}
