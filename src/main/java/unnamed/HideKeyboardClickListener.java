/*
 * Hides the soft keyboard on click, using the content field's window token to tell the input
 * method manager which window to hide it for.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class HideKeyboardClickListener implements View.OnClickListener {
  final BasePublishTopicActivity publishActivity;

  public HideKeyboardClickListener(BasePublishTopicActivity publishActivity) {
    this.publishActivity = publishActivity;
  }

  @Override public void onClick(View v) {
    InputMethodManager imm = (InputMethodManager) publishActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 puts no implicit-only or not-always condition on the hide request.
    imm.hideSoftInputFromWindow(BasePublishTopicActivity.getContentEdit(publishActivity).getWindowToken(), 0);
  }
}
