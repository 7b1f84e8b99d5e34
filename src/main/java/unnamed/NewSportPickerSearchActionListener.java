/*
 * Handles the search input's editor action. Only action id 0 with a key-down event starts
 * SportPickerRefreshTask, takes the input's text as the keyword without whitespace, clears the
 * no-more-data flag and drops focus.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

public class NewSportPickerSearchActionListener implements android.widget.TextView.OnEditorActionListener {
    final NewSportPickerActivity activity;

    public NewSportPickerSearchActionListener(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        boolean flag = false;
        // Any other action id returns false, so the action is left to the default handling.
        if (actionId != 0)
        {
            return flag;
        }
        if (keyevent.getAction() == KeyEvent.ACTION_DOWN)
        {
            (new SportPickerRefreshTask(activity)).execute(new Void[0]);
            NewSportPickerActivity.setKeyword(activity, NewSportPickerActivity.getSearchInput(activity).getText().toString());
            if (NewSportPickerActivity.getKeyword(activity) != null)
            {
                NewSportPickerActivity.setKeyword(activity, NewSportPickerActivity.getKeyword(activity).replaceAll("\\s+", ""));
            }
            NewSportPickerActivity.setNoMoreData(activity, false);
            NewSportPickerActivity.getSearchInput(activity).clearFocus();
            // Only the key-down is consumed; the matching key-up returns false.
            flag = true;
        }
        return flag;
    }
}
