/*
 * Click handler that closes MyFoodActivity by calling finish on it directly, with no result set
 * here.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.MyFoodActivity;

public class MyFoodCloseListener implements View.OnClickListener {
  final MyFoodActivity activity;

  public MyFoodCloseListener(MyFoodActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
