package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garbera.mq.view.activity.diary.WriteTextActivity;

/**
 * Keeps the emoji panel's "n/800" counter in step with the text while the panel is open.
 */
public class InputTextWatcher implements TextWatcher {
    final WriteTextActivity activity;

    public InputTextWatcher(WriteTextActivity activity) {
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
        if (WriteTextActivity.getEmojiconPicker(activity) != null) {
            WriteTextActivity.getEmojiconPicker(activity).setTextNum(s.length());
        }
    }
}
