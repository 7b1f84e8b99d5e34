/*
 * Click handler that closes the search screen by calling finish on the activity that
 * FoodReSearchActivity.getHostActivity returns for the held activity.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodReSearchActivity;

public class CloseSearchListener implements View.OnClickListener {
  final FoodReSearchActivity activity;

  public CloseSearchListener(FoodReSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    FoodReSearchActivity.getHostActivity(this.activity).finish();
  }
}
