/*
 * Hides the search screen's result layout on every touch event, moves and releases included. It
 * returns false so the view still handles the touch normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.view.activity.food.FoodReSearchActivity;

public class SearchTouchHideListener implements View.OnTouchListener {
  final FoodReSearchActivity activity;

  public SearchTouchHideListener(FoodReSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    FoodReSearchActivity.getResultLayout(this.activity).setVisibility(View.GONE);
    return false;
  }
}
