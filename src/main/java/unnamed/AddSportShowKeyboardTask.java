/*
 * Runnable that, when run, shows the soft keyboard for the search bar's text field, so the call
 * can be posted or delayed instead of made inline.
 */
package unnamed;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportShowKeyboardTask implements Runnable {
    final AddSportActivity activity;

    public AddSportShowKeyboardTask(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UIUtils.showSoftinput(AddSportActivity.getContextAlt(activity),
                AddSportActivity.getSearchBar(activity).getEditText());
    }
}
