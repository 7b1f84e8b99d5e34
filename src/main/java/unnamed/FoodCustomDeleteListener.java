/*
 * Adapter delete callback for custom foods. Instead of deleting at once, it builds a confirmation
 * dialog, stores it on the activity, sets its title, message and button texts, and shows it.
 */
package unnamed;

import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.view.activity.food.FoodCustomActivity;
import com.garbera.mq.view.adapter.food.FoodCustomItemAdapter.deleteRecordFood;
import com.garbera.mq.widget.dialog.MqDialog;

public class FoodCustomDeleteListener implements deleteRecordFood {

    final FoodCustomActivity activity;

    public FoodCustomDeleteListener(FoodCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(CustomFood food) {
        // The dialog is stored on the activity because both button listeners read it back from
        // there to dismiss it.
        FoodCustomActivity.setDialog(activity, new MqDialog(FoodCustomActivity.getHostContext(activity), new FoodCustomDeleteCancelListener(this), new FoodCustomDeleteConfirmListener(this, food)));
        FoodCustomActivity.getDialog(activity).setTitle("提示");
        FoodCustomActivity.getDialog(activity).setMessage("不要我了么？o(>﹏<)o");
        FoodCustomActivity.getDialog(activity).setLeftButtonText("留下(￣3￣)");
        FoodCustomActivity.getDialog(activity).setRightButtonText("删掉(→_→)");
        FoodCustomActivity.getDialog(activity).show();
    }
}
