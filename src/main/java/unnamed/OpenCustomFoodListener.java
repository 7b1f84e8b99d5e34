/*
 * Opens FoodCustomActivity from the search screen. It first hides the soft keyboard for the search
 * bar's edit text and logs a Umeng analytics event. It then starts the activity without waiting
 * for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.food.FoodCustomActivity;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;
import com.umeng.analytics.MobclickAgent;

public class OpenCustomFoodListener implements View.OnClickListener {
  final FoodReSearchActivity activity;

  public OpenCustomFoodListener(FoodReSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    UIUtils.hideSoftinput(FoodReSearchActivity.getHostActivity(this.activity), FoodReSearchActivity.getSearchBar(this.activity).getEditText());
    // The event id is a fixed string, so every tap is counted under one event.
    MobclickAgent.onEvent(FoodReSearchActivity.getHostActivity(this.activity), "com_mq_record_foodhistory");
    Intent intent = new Intent(FoodReSearchActivity.getHostActivity(this.activity), FoodCustomActivity.class);
    this.activity.startActivity(intent);
  }
}
