package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.view.activity.food.FoodReSearchActivity;

/**
 * Any touch hides the result layout. Returning false leaves the touch unconsumed, so the view
 * still handles it.
 */
public class SearchTouchHideListener implements View.OnTouchListener {
  final FoodReSearchActivity activity;

  public SearchTouchHideListener(FoodReSearchActivity paramFoodReSearchActivity) {
    this.activity = paramFoodReSearchActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    FoodReSearchActivity.getResultLayout(this.activity).setVisibility(View.GONE);
    return false;
  }
}
