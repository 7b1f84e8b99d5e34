/*
 * Checks the create-food form and starts the save. Name, count, unit and calory are checked in
 * that order, and the first empty or bad field stops the click with a toast. The calory number is
 * kept in the activity's selected-index field. Unless extra selection index 2 is chosen, that
 * value is converted in place and a dialog shows the conversion. The dialog's confirm listener
 * reads the field later, so the conversion must finish before the dialog is shown.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.R;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.widget.xlistview.MqSingleButtonDialog;

public class CreateFoodSaveClickListener implements View.OnClickListener {
    final CreateNewFoodActivity activity;

    public CreateFoodSaveClickListener(CreateNewFoodActivity aty) {
        activity = aty;
    }

    public void onClick(View view) {
        // Only the name is trimmed, so a name made only of spaces counts as empty.
        String name = CreateNewFoodActivity.getNameEdit(activity).getText().toString().trim();
        if(name.equals("")) {
            UIUtils.showToast(activity, "名称不能为空");
            return;
        }

        String count = CreateNewFoodActivity.getFoodNumEdit(activity).getText().toString();
        if(count.equals("")) {
            UIUtils.showToast(activity, "数量不能为空");
            return;
        }

        // Float.parseFloat throws on text that is not a number; zero and negative counts are
        // refused here.
        if(Float.parseFloat(count) <= 0) {
            UIUtils.showToast(activity, "请输入正确的数量");
            return;
        }

        String unit = CreateNewFoodActivity.getUnitEdit(activity).getText().toString();
        if(unit.equals("")) {
            UIUtils.showToast(activity, "单位不能为空");
            return;
        }

        String calory = CreateNewFoodActivity.getTakeInCaloryEdit(activity).getText().toString();
        if(calory.equals("")) {
            UIUtils.showToast(activity, "热量值不能为空");
            return;
        }

        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(CreateNewFoodActivity.getNameEdit(activity).getWindowToken(), 0);
        if(calory != null && !"null".equals(calory)) {
            // Integer.valueOf throws on text that is not an integer; CreateFoodTouchListener sets
            // the calory edit to non-decimal input.
            CreateNewFoodActivity.setSelectedIndex(activity, Integer.valueOf(calory).intValue());
        }

        // Index 2 saves at once with the value as typed and shows no dialog.
        if(CreateNewFoodActivity.getExtSelectionIndex(activity) == 2) {
            CreateNewFoodActivity.triggerSaveFood(activity, name, CreateNewFoodActivity.getSelectedIndex(activity), Float.parseFloat(count), unit);
        }
        else {
            CreateNewFoodActivity.setSingleButtonDialog(activity, new MqSingleButtonDialog(activity, new CreateFoodConfirmClickListener(this, name, count, unit)));
            CreateNewFoodActivity.getSingleButtonDialog(activity).setBottomTipVisiable(true);
            CreateNewFoodActivity.getSingleButtonDialog(activity).setTitle(name);
            String caloryUnit;
            if(CreateNewFoodActivity.getExtSelectionIndex(activity) == 0) {
                caloryUnit = activity.getResources().getString(R.string.calory_unit_qianjiao);
                if(CreateNewFoodActivity.getSelectedIndex(activity) != 0) {
                    // Example: a typed 418 gives 418 / 4.184 ≈ 99.9, which UIUtils.getRoundupInt
                    // turns into the stored int. A value of zero is left as it is.
                    CreateNewFoodActivity.setSelectedIndex(activity, UIUtils.getRoundupInt(Double.valueOf(CreateNewFoodActivity.getSelectedIndex(activity) / 4.184)));
                }
            }
            else if(CreateNewFoodActivity.getExtSelectionIndex(activity) == 1) {
                caloryUnit = activity.getResources().getString(R.string.calory_unit_ka);
                if(CreateNewFoodActivity.getSelectedIndex(activity) != 0) {
                    // Example: a typed 2000 gives 2000 / 1000.0 = 2.0 before
                    // UIUtils.getRoundupInt.
                    CreateNewFoodActivity.setSelectedIndex(activity, UIUtils.getRoundupInt(Double.valueOf(CreateNewFoodActivity.getSelectedIndex(activity) / 1000.0)));
                }
            }
            else {
                // Any other index keeps the value unconverted.
                caloryUnit = activity.getResources().getString(R.string.calory_unit_qianka);
            }

            // Example: count 100, unit g, calory 418 and index 0 give "100g418", then
            // calory_unit_qianjiao, then " = 100g", then the converted value and
            // calory_unit_qianka.
            CreateNewFoodActivity.getSingleButtonDialog(activity).setMessage(count + unit + Integer.valueOf(calory) + caloryUnit + " = " + (count + unit) + CreateNewFoodActivity.getSelectedIndex(activity) + activity.getResources().getString(R.string.calory_unit_qianka));
            CreateNewFoodActivity.getSingleButtonDialog(activity).setButtonText("我知道了");
            CreateNewFoodActivity.getSingleButtonDialog(activity).show();
        }
    }
}
