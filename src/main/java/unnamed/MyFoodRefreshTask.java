/*
 * Waits half a second on a background thread, then tells MyFoodActivity's food adapter on the UI
 * thread that its data changed.
 */
package unnamed;

import android.os.AsyncTask;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.food.MyFoodActivity;

public class MyFoodRefreshTask extends AsyncTask<Void, Void, Boolean> {
  final MyFoodActivity activity;

  private MyFoodRefreshTask(MyFoodActivity activity) {
    this.activity = activity;
  }

  /**
   * Public constructor; it delegates to the private one and does not keep the listener argument.
   */
  public MyFoodRefreshTask(MyFoodActivity activity, MyFoodCloseListener tag) {
    this(activity);
  }

  @Override
  protected Boolean doInBackground(Void[] params) {
    return delayThenSucceed(params);
  }

  @Override
  protected void onPostExecute(Boolean result) {
    refreshAdapter(result);
  }

  protected Boolean delayThenSucceed(Void[] params) {
    try {
      Thread.sleep(500L);
    }
    catch (InterruptedException e) {
      LogUtils.LOGE(MyFoodActivity.getLogTag(), e.toString());
    }
    // Returns true even when the sleep is interrupted; the interruption is only logged.
    return Boolean.valueOf(true);
  }

  protected void refreshAdapter(Boolean result) {
    MyFoodActivity.getFoodAdapter(this.activity).notifyDataSetChanged();
    super.onPostExecute(result);
  }
}
