/*
 * Opens or closes the activity suggestion popup whenever the filter adapter reports a data change.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class FilterDropDownObserver extends DataSetObserver {
  final BasePublishTopicActivity publishActivity;

  public FilterDropDownObserver(BasePublishTopicActivity publishActivity) {
    this.publishActivity = publishActivity;
  }

  @Override public void onChanged() {
    super.onChanged();
    // The popup opens under the title field only when all of these hold: the window has focus, the
    // popup exists and is closed, the filter has at least one match, and the screen isn't
    // destroyed. Opening also shows the toggle view.
    if (BasePublishTopicActivity.isWindowFocused(publishActivity)
        && BasePublishTopicActivity.getActivityPopup(this.publishActivity) != null
        && !BasePublishTopicActivity.getActivityPopup(this.publishActivity).isShowing()
        && BasePublishTopicActivity.getActivityAdapter(this.publishActivity).getFilterCount() > 0 && !publishActivity.isDestory()) {
      BasePublishTopicActivity.getActivityPopup(this.publishActivity).showAsDropDown(BasePublishTopicActivity.getTitleEdit(this.publishActivity));
      BasePublishTopicActivity.getActivityToggle(this.publishActivity).setVisibility(View.VISIBLE);
    } else if (BasePublishTopicActivity.getActivityAdapter(this.publishActivity).getFilterCount() == 0 && BasePublishTopicActivity.getActivityAdapter(this.publishActivity)
        .isFilterDone()) {
      BasePublishTopicActivity.getActivityPopup(this.publishActivity).dismiss();
    }
  }
}
