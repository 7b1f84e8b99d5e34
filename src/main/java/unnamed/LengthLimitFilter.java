package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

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
        // Once the field holds 12 or more characters, any insertion is dropped with a toast.
        // Deletions pass because their source is empty.
        if (dest.length() >= 12 && source.length() != 0) {
            activity.toast(2131100072);
            source = "";
        }
        return source;
    }

}
