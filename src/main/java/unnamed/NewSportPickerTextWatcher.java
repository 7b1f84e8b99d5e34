/*
 * Follows every change of the sport search input. The keyword is set from the text, the clear icon
 * and the cancel button's label switch on whether there is text, and the keyword history is
 * reloaded after each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

public class NewSportPickerTextWatcher implements TextWatcher {
    final NewSportPickerActivity activity;

    private NewSportPickerTextWatcher(NewSportPickerActivity newsportpickeractivity)
    {
        activity = newsportpickeractivity;
    }

    /**
     * The listener argument is not kept; only the activity is stored, through the private
     * constructor.
     */
    public NewSportPickerTextWatcher(NewSportPickerActivity newsportpickeractivity, NewSportPickerSearchActionListener sportpickersearchactionlistener)
    {
        this(newsportpickeractivity);
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        NewSportPickerActivity.setKeyword(activity, charsequence.toString());
        // The length checked is that of the raw text, so input of two spaces shows the clear icon
        // and "search" while the keyword becomes "".
        if (NewSportPickerActivity.getKeyword(activity) != null && NewSportPickerActivity.getKeyword(activity).length() > 0)
        {
            NewSportPickerActivity.setKeyword(activity, NewSportPickerActivity.getKeyword(activity).replaceAll("\\s+", ""));
            NewSportPickerActivity.getClearSearchIcon(activity).setVisibility(View.VISIBLE);
            NewSportPickerActivity.getSearchCancelButton(activity).setText(R.string.text_search);
        } else
        {
            NewSportPickerActivity.getClearSearchIcon(activity).setVisibility(View.GONE);
            NewSportPickerActivity.getSearchCancelButton(activity).setText(R.string.cancel);
        }
        NewSportPickerActivity.loadKeywordHistoryOf(activity);
    }
}
