package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodReSearchActivity;

/**
 * Closes the search by finishing the host activity.
 */
public class CloseSearchListener implements View.OnClickListener {
  final FoodReSearchActivity activity;

  public CloseSearchListener(FoodReSearchActivity paramFoodReSearchActivity) {
    this.activity = paramFoodReSearchActivity;
  }

  @Override
  public void onClick(View paramView) {
    FoodReSearchActivity.getHostActivity(this.activity).finish();
  }
}
