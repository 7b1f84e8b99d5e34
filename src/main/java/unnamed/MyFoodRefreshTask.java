package unnamed;

import android.os.AsyncTask;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.food.MyFoodActivity;

/**
 * Waits 500 ms off the UI thread, then refreshes the food adapter on the UI thread.
 */
public class MyFoodRefreshTask extends AsyncTask<Void, Void, Boolean> {
  final MyFoodActivity activity;

  private MyFoodRefreshTask(MyFoodActivity paramMyFoodActivity) {
    this.activity = paramMyFoodActivity;
  }

  /**
   * The listener argument is ignored. It only selects this constructor.
   */
  public MyFoodRefreshTask(MyFoodActivity paramMyFoodActivity, MyFoodCloseListener paramMyFoodCloseListener) {
    this(paramMyFoodActivity);
  }

  @Override
  protected Boolean doInBackground(Void[] paramArrayOfVoid) {
    return delayThenSucceed(paramArrayOfVoid);
  }

  @Override
  protected void onPostExecute(Boolean paramBoolean) {
    refreshAdapter(paramBoolean);
  }

  protected Boolean delayThenSucceed(Void[] paramArrayOfVoid) {
    try {
      Thread.sleep(500L);
    }
    catch (InterruptedException localInterruptedException) {
      LogUtils.LOGE(MyFoodActivity.getLogTag(), localInterruptedException.toString());
    }
    return Boolean.valueOf(true);
  }

  protected void refreshAdapter(Boolean paramBoolean) {
    MyFoodActivity.getFoodAdapter(this.activity).notifyDataSetChanged();
    super.onPostExecute(paramBoolean);
  }
}
