package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;

public class LengthLimitFilter extends InputFilter.LengthFilter {

    final CaptchaConfrimActivity activity;

    public LengthLimitFilter(CaptchaConfrimActivity activity, int max) {
        super(max);
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        // Insertions that would push the field past the configured max are cut to fit, with a toast.
        // Deletions pass because their source is empty.
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null && end > start) {
            activity.toast(R.string.msg_error_pswd_format);
        }
        return result;
    }

}
