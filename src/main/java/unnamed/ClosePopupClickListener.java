/*
 * Dismisses the diary screen's emoticon popup when the bound view is clicked, and does nothing if
 * the popup is already hidden.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class ClosePopupClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;

    public ClosePopupClickListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DiaryDetailActivity.getEmoticonPopup(activity).isShowing()) {
            DiaryDetailActivity.getEmoticonPopup(activity).dismiss();
        }
    }
}
