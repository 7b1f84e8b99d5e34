/*
 * Click handler that closes MyFoodActivity's keyboard popup if it is showing, without writing the
 * typed grams to the food.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.MyFoodActivity;

public class MyFoodDismissListener implements View.OnClickListener {
  final MyFoodActivity activity;

  public MyFoodDismissListener(MyFoodActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (MyFoodActivity.getKeyboardPopup(this.activity).isShowing())
      MyFoodActivity.getKeyboardPopup(this.activity).dismiss();
  }
}
