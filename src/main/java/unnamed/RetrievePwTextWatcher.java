package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garbera.mq.view.activity.auth.RetrievePwActivity;

/**
 * The submit button is enabled only while the account field holds text, checked on every change.
 */
public class RetrievePwTextWatcher implements TextWatcher {

    final RetrievePwActivity activity;

    public RetrievePwTextWatcher(RetrievePwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        RetrievePwActivity.getSubmitButton(activity).setEnabled(s.length() > 0);
    }
}
