/*
 * Confirm key of MyFoodActivity's gram keypad. It parses the typed grams and writes them into the
 * food being edited. It then passes that food and its index to updateFood and closes the keyboard
 * popup.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.MyFoodActivity;

public class MyFoodConfirmListener implements View.OnClickListener {
  final MyFoodActivity activity;

  public MyFoodConfirmListener(MyFoodActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    int value = 0;
    // Empty input counts as 0 grams, so confirming with nothing typed sets the food to 0.
    if (MyFoodActivity.getGramInput(this.activity).getText().toString().length() > 0)
      value = Integer.parseInt(MyFoodActivity.getGramInput(this.activity).getText().toString());
    if ((MyFoodActivity.getEditingFood(this.activity) != null) && (value >= 0)) {
      MyFoodActivity.getEditingFood(this.activity).setGram(value);
      this.activity.updateFood(MyFoodActivity.getEditingFood(this.activity), MyFoodActivity.getEditingIndex(this.activity));
    }
    if (MyFoodActivity.getKeyboardPopup(this.activity).isShowing())
      MyFoodActivity.getKeyboardPopup(this.activity).dismiss();
  }
}
