/*
 * Empties the search field on NewSportPickerActivity when the clear control is clicked; setText
 * also notifies any TextWatcher attached to the field.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

public class SportPickerClearListener implements android.view.View.OnClickListener {
    final NewSportPickerActivity activity;

    public SportPickerClearListener(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    @Override
    public void onClick(View view)
    {
        NewSportPickerActivity.getSearchInput(activity).setText("");
    }
}
