/*
 * Focus listener for FoodReSearchActivity that does nothing when focus is lost, so it never makes
 * the result layout visible again.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodReSearchActivity;

/**
 * Hides the result layout only when the view gains focus.
 */
public class SearchFocusHideListener implements View.OnFocusChangeListener {
  final FoodReSearchActivity activity;

  public SearchFocusHideListener(FoodReSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // GONE also removes the layout's space from the screen, unlike INVISIBLE.
    if (hasFocus)
      FoodReSearchActivity.getResultLayout(this.activity).setVisibility(View.GONE);
  }
}
