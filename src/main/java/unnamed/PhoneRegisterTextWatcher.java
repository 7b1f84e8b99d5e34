package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;

/**
 * The next button is enabled only while the phone field holds text, checked on every change.
 */
public class PhoneRegisterTextWatcher implements TextWatcher {

    final PhoneRegisterActivity activity;

    public PhoneRegisterTextWatcher(PhoneRegisterActivity activity) {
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
        PhoneRegisterActivity.getNextButton(activity).setEnabled(s.length() > 0);
    }
}
