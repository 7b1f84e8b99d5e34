/*
 * Runnable that opens the soft keyboard for the search bar's edit text, using the activity's host
 * context; it does nothing else when run.
 */
package unnamed;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodShowSoftInputRunnable implements Runnable {

    final AddFoodActivity activity;

    public AddFoodShowSoftInputRunnable(AddFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UIUtils.showSoftinput(AddFoodActivity.getHostContext(activity), AddFoodActivity.getSearchBar(activity).getEditText());
    }
}
