/*
 * Hides the emoticon container whenever the emoticon popup closes, whatever caused the dismissal.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DiaryDetailActivity activity;

    public PopupDismissListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // GONE also frees the container's layout space.
        DiaryDetailActivity.getEmoticonContainer(activity).setVisibility(View.GONE);
    }
}
