/*
 * Focus listener for the add-sport screen whose callback body is empty, so a focus change triggers
 * no reaction.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportFocusChangeListener implements View.OnFocusChangeListener {
    final AddSportActivity activity;

    public AddSportFocusChangeListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
