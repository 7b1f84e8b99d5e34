/*
 * On click, hides the search bar's soft keyboard, logs an Umeng analytics event, and then shows
 * the calendar dialog for choosing the record date.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.sport.AddSportActivity;
import com.umeng.analytics.MobclickAgent;

public class AddSportDatePickerClickListener implements View.OnClickListener {
    final AddSportActivity activity;

    public AddSportDatePickerClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UIUtils.hideSoftinput(AddSportActivity.getViewContext(activity),
                AddSportActivity.getSearchBar(activity).getEditText());
        // The event id string is sent exactly as written, so analytics reports group under this
        // spelling.
        MobclickAgent.onEvent(AddSportActivity.getActivityCopy(activity), "com_mq_record_sportreocrd_date");
        AddSportActivity.getCalendarDialog(activity).show();
    }
}
