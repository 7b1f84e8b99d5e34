/*
 * Handles a pick from the activity filter list on the publish screen. It stores the picked
 * activity's id and name on the screen and shows the name. It then clears the title field, closes
 * the popup, and marks the matching entry in the keyboard panel's activity list as selected.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.TopicActivity;
import com.garbera.mq.view.activity.group.BasePublishTopicActivity;
import com.garbera.mq.view.adapter.group.ActivityFilterAdapter;

public class ActivityAttendListener implements ActivityFilterAdapter.onActivityAttend {
  final BasePublishTopicActivity publishActivity;

  public ActivityAttendListener(BasePublishTopicActivity publishActivity) {
    this.publishActivity = publishActivity;
  }

  @Override public void onActivityAttend(TopicActivity activity) {
    // A null pick is ignored, so the screen's id, name and popup stay as they were.
    if (activity != null) {
      BasePublishTopicActivity.setTopicActivityId(publishActivity,activity.getId());
      BasePublishTopicActivity.setActivityName(publishActivity,activity.getName());
      BasePublishTopicActivity.getActivityNameView(this.publishActivity).setText(BasePublishTopicActivity.getActivityName(publishActivity));
      BasePublishTopicActivity.getActivityNameView(this.publishActivity).setVisibility(View.VISIBLE);
      BasePublishTopicActivity.getTitleEdit(publishActivity).setText("");
      BasePublishTopicActivity.getActivityPopup(publishActivity).dismiss();
      // Entries are matched by name, not id, so every entry with the picked name is marked and all
      // others are unmarked. The adapter refresh below makes the list redraw with these flags.
      for(TopicActivity topicActivity : BasePublishTopicActivity.getKeyboardInput(this.publishActivity).getTopicActivities()){
        if(activity.getName().equals(topicActivity.getName())){
          topicActivity.setIsSelect(true);
        }else{
          topicActivity.setIsSelect(false);
        }
      }
      BasePublishTopicActivity.getKeyboardInput(this.publishActivity).getActivityAdapter().notifyDataSetChanged();
    }
  }
}
