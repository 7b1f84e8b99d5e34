/*
 * Reacts to the keyboard panel switching modes by setting the activity layout's visibility and the
 * window's soft-input mode from the new request code.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;
import com.garbera.mq.view.base.FaceKeyboardInput;

public class PublishInputChangeListener implements FaceKeyboardInput.InputChangeHandler {
  final BasePublishTopicActivity publishActivity;

  public PublishInputChangeListener(BasePublishTopicActivity publishActivity) {
    this.publishActivity = publishActivity;
  }

  @Override public void afterChange(int requestCode) {
    // Work runs only when the code differs from the stored one, so repeating the current mode does
    // nothing. The new code is stored before acting on it.
    if(BasePublishTopicActivity.getSelectedActivity(this.publishActivity)!=requestCode){
      BasePublishTopicActivity.setSelectedActivity(this.publishActivity,requestCode);
      // Code 0 hides the layout and asks for the keyboard to stay hidden. Codes 2 and 3 ask for it
      // to stay visible and show the layout. Any other code, such as 1, shows the layout and
      // leaves the soft-input mode unchanged.
      if(requestCode == 0){
        BasePublishTopicActivity.getActivityLayout(this.publishActivity).setVisibility(View.GONE);
        this.publishActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

      }else if(requestCode == 2){
        this.publishActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        BasePublishTopicActivity.getActivityLayout(this.publishActivity).setVisibility(View.VISIBLE);

      }else if(requestCode == 3){
        this.publishActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        BasePublishTopicActivity.getActivityLayout(this.publishActivity).setVisibility(View.VISIBLE);
      }else{
        BasePublishTopicActivity.getActivityLayout(this.publishActivity).setVisibility(View.VISIBLE);
      }
    }

  }
}
