/*
 * On click, hides the search bar's soft keyboard, logs an Umeng analytics event and opens the
 * sport history screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.sport.AddSportActivity;
import com.garbera.mq.view.activity.sport.SportHistoryActivity;
import com.umeng.analytics.MobclickAgent;

public class AddSportHistoryClickListener implements View.OnClickListener {
    final AddSportActivity activity;

    public AddSportHistoryClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before leaving, so it is not left open while the history screen
        // shows.
        UIUtils.hideSoftinput(AddSportActivity.getAppContext(activity),
                AddSportActivity.getSearchBar(activity).getEditText());
        MobclickAgent.onEvent(AddSportActivity.getActivityRef(activity), "com_mq_record_sporthistory");
        // This is a plain startActivity call, so no result comes back from the history screen.
        activity.startActivity(new Intent(
                AddSportActivity.getHostContext(activity),
                SportHistoryActivity.class));
    }
}
