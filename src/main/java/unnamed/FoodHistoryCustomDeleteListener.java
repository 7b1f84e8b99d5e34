/*
 * Delete callback for custom foods shown on the history screen. It builds a confirmation dialog
 * wired to FoodHistoryDeleteCancelListener and FoodHistoryDeleteConfirmListener, stores it on the
 * activity, fills in its title, message and two button texts, and shows it.
 */
package unnamed;

import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.view.activity.food.FoodHistoryActivity;
import com.garbera.mq.view.adapter.food.FoodCustomItemAdapter.deleteRecordFood;
import com.garbera.mq.widget.dialog.MqDialog;

public class FoodHistoryCustomDeleteListener implements deleteRecordFood {

    final FoodHistoryActivity activity;

    public FoodHistoryCustomDeleteListener(FoodHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(CustomFood food) {
        // Storing the dialog on the activity is required, since both button listeners fetch it
        // from there to dismiss it.
        FoodHistoryActivity.setDialog(activity, new MqDialog(FoodHistoryActivity.getHostContext(activity), new FoodHistoryDeleteCancelListener(this), new FoodHistoryDeleteConfirmListener(this, food)));
        FoodHistoryActivity.getDialog(activity).setTitle("提示");
        FoodHistoryActivity.getDialog(activity).setMessage("不要我了么？o(>﹏<)o");
        FoodHistoryActivity.getDialog(activity).setLeftButtonText("留下(￣3￣)");
        FoodHistoryActivity.getDialog(activity).setRightButtonText("删掉(→_→)");
        FoodHistoryActivity.getDialog(activity).show();
    }
}
