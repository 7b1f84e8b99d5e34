/*
 * Builds the amount typed on the picker's on-screen number pad. Each key press edits the
 * activity's pending key string. That string is then shown in the calorie text and parsed into the
 * amount, with 0 used for an empty string. Input is limited to five characters and one digit after
 * the decimal point.
 */
package unnamed;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;
import com.garbera.mq.view.adapter.food.KeyboardGridAdapter;

public class FoodPickerKeyboardListener implements KeyboardGridAdapter.KeyClickListener
{
  final NewFoodPickerActivity activity;

  public FoodPickerKeyboardListener(NewFoodPickerActivity activity)
  {
    this.activity = activity;
  }

  // Keys 0-8 are digits 1-9, key 9 is the decimal point, key 10 is zero, key 11 deletes
  @Override
  public void keyClickedIndex(int index) {
    if ((index >= 0) && (index <= 11)) {
      int length = NewFoodPickerActivity.getPendingKey(this.activity).length();
      int dotIndex = NewFoodPickerActivity.getPendingKey(this.activity).indexOf(".");
      switch (index) {
      case 9:
        // A dot needs at least one digit before it, no earlier dot and a length under 4. If a dot
        // is already there and the length is 1 to 3, the press does nothing and shows no toast.
        if ((length > 0) && (dotIndex == -1) && (length < 4))
          NewFoodPickerActivity.setPendingKey(this.activity, NewFoodPickerActivity.getPendingKey(this.activity) + ".");
        else if (length >= 4)
          UIUtils.showToast(this.activity, "最后一位不可以是小数点哦~ (^_^)!");
        else if (length < 1)
          UIUtils.showToast(this.activity, "第一位不可以是小数点哦~ (^_^)!");
        break;
      case 10:
        if (length < 5) {
          NewFoodPickerActivity.setPendingKey(this.activity, NewFoodPickerActivity.getPendingKey(this.activity) + "0");
        }
        break;
      case 11:
        if (length > 0)
          NewFoodPickerActivity.setPendingKey(this.activity, NewFoodPickerActivity.getPendingKey(this.activity).substring(0, length - 1));
        break;
      default:
        if (length < 5) {
          NewFoodPickerActivity.setPendingKey(this.activity, NewFoodPickerActivity.getPendingKey(this.activity) + String.valueOf(index + 1));
        }
        break;
      }

      int newLength = NewFoodPickerActivity.getPendingKey(this.activity).length();
      // A press is rejected only when the length was five before and after it. So "12345" plus a
      // digit shows this toast and keeps the old amount, while a delete from five characters goes
      // on below.
      if ((length >= 5) && (newLength >= 5)) {
        UIUtils.showToast(this.activity, "输入不能超过5位数哦~ (^_^)!");
      }
      else {
        int newDotIndex = NewFoodPickerActivity.getPendingKey(this.activity).indexOf(".");
        // Keeps one decimal place: "3.2" plus 5 gives "3.25", where the dot is at 1 and the length
        // 4 is more than 3, so it is cut back to "3.2".
        if ((newDotIndex >= 0) && (newLength > newDotIndex + 2)) {
          NewFoodPickerActivity.setPendingKey(this.activity, NewFoodPickerActivity.getPendingKey(this.activity).substring(0, newDotIndex + 2));
          UIUtils.showToast(this.activity, "我们只保留一位小数点哦~ (^_^)!");
        }
        NewFoodPickerActivity.getCalorieText(this.activity).setText(NewFoodPickerActivity.getPendingKey(this.activity));
        if ((NewFoodPickerActivity.getPendingKey(this.activity) != null) && (!"".equals(NewFoodPickerActivity.getPendingKey(this.activity))))
          NewFoodPickerActivity.setAmount(this.activity, Float.parseFloat(NewFoodPickerActivity.getPendingKey(this.activity)));
        else
          NewFoodPickerActivity.setAmount(this.activity, 0.0F);
      }
    }
  }
}
