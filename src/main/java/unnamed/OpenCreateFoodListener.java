/*
 * Opens CreateNewFoodActivity from the search screen, using the host activity as the intent
 * context, and waits for a result with request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;

public class OpenCreateFoodListener implements View.OnClickListener {
  final FoodReSearchActivity activity;

  public OpenCreateFoodListener(FoodReSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(FoodReSearchActivity.getHostActivity(this.activity), CreateNewFoodActivity.class);
    this.activity.startActivityForResult(intent, 1);
  }
}
