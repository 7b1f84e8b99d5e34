/*
 * Click handler that empties the search screen's pending food list, then fetches calories again
 * for the search bar's current key, with 0 as the last argument.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodReSearchActivity;

public class SearchClearClickListener implements View.OnClickListener {
  final FoodReSearchActivity activity;

  public SearchClearClickListener(FoodReSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    FoodReSearchActivity.getPendingFoods(this.activity).clear();
    FoodReSearchActivity.fetchFoodCalorie(this.activity, FoodReSearchActivity.getSearchBar(this.activity).getSearchKey(), 0);
  }
}
