/*
 * Takes delete requests from the custom food adapter and asks for confirmation instead of deleting
 * at once. It builds an MqDialog whose cancel and confirm listeners are bound to this object and
 * the chosen food, then shows it.
 */
package unnamed;

import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;
import com.garbera.mq.view.adapter.food.FoodCustomItemAdapter;
import com.garbera.mq.widget.dialog.MqDialog;

public class FoodPickerCustomDeleteListener implements FoodCustomItemAdapter.deleteRecordFood
{
  final NewFoodPickerActivity activity;

  public FoodPickerCustomDeleteListener(NewFoodPickerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void delete(CustomFood customFood) {
    // The dialog is stored in the activity first because the setters below and both button
    // listeners all reach it through getDialog.
    NewFoodPickerActivity.setDialog(this.activity, new MqDialog(this.activity, new CustomDeleteCancelListener(this), new CustomDeleteConfirmListener(this, customFood)));
    NewFoodPickerActivity.getDialog(this.activity).setMessage("确认要删除吗？");
    NewFoodPickerActivity.getDialog(this.activity).setLeftButtonText("取消");
    NewFoodPickerActivity.getDialog(this.activity).setRightButtonText("确认");
    NewFoodPickerActivity.getDialog(this.activity).show();
  }
}
