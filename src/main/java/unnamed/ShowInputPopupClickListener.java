/*
 * Switches the reply input from the emoticon popup back to the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class ShowInputPopupClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;

    public ShowInputPopupClickListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested for the reply field before the popup closes; flag 0 passes no
        // show options.
        imm.showSoftInput(DiaryDetailActivity.getReplyEdit(activity), 0);
        DiaryDetailActivity.getEmoticonPopup(activity).dismiss();
    }
}
