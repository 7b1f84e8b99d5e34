/*
 * Clears input overlays when the user touches the diary screen: it dismisses the emoticon popup if
 * it is showing and hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class DiaryTouchDismissListener implements View.OnTouchListener {
    final DiaryDetailActivity activity;

    public DiaryTouchDismissListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (DiaryDetailActivity.getEmoticonPopup(activity).isShowing())
            DiaryDetailActivity.getEmoticonPopup(activity).dismiss();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DiaryDetailActivity.getReplyEdit(activity).getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so the view's own handling, such as
        // scrolling or clicks, still runs.
        return false;
    }
}
