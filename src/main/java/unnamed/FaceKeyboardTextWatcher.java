/*
 * Watches the input's edit field: it updates the counter label on each change and enforces a
 * length cap for two screens. It then passes the final text to the optional text handler. Other
 * screens get only the counter and the handler call.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.group.PublishTopicActivity;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.base.FaceKeyboardInput;
import com.garbera.mq.widget.toast.MqToast;

public class FaceKeyboardTextWatcher implements TextWatcher {

    final FaceKeyboardInput input;

    public FaceKeyboardTextWatcher(FaceKeyboardInput input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count is the full length of the new text, not the number of characters just typed.
        FaceKeyboardInput.getLeftLabel(input).setText(s.length() + "");
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (FaceKeyboardInput.getActivity(input) instanceof SendDynamicActivity) {
            // Example: with a max of 300, pasting to reach 305 shows a toast and keeps the first
            // 300 characters. setText fires this watcher again with the shorter text, and the
            // cursor is moved to the end.
            if (s.length() > FaceKeyboardInput.getMaxLength(input)) {
                MqToast.makeText(FaceKeyboardInput.getActivity(input), "(⊙ˍ⊙)不能超过300个字啦~", Toast.LENGTH_SHORT).show();
                CharSequence newCharSequence = s.subSequence(0, FaceKeyboardInput.getMaxLength(input));
                FaceKeyboardInput.getInputEdit(input).setText(newCharSequence);
                FaceKeyboardInput.getInputEdit(input).setSelection(newCharSequence.length());
            }
            // Below the max the label gets c0005; at or above it, c0004_n.
            if (s.length() < FaceKeyboardInput.getMaxLength(input)) {
                FaceKeyboardInput.getLeftLabel(input).setTextColor(FaceKeyboardInput.getActivity(input).getResources().getColor(R.color.c0005));
            } else {
                FaceKeyboardInput.getLeftLabel(input).setTextColor(FaceKeyboardInput.getActivity(input).getResources().getColor(R.color.c0004_n));
            }
        } else if (FaceKeyboardInput.getActivity(input) instanceof PublishTopicActivity) {
            // This screen trims in place from index 800, not from getMaxLength. The delete changes
            // the Editable and so re-enters this watcher.
            if (s.length() > FaceKeyboardInput.getMaxLength(input)) {
                MqToast.makeText(FaceKeyboardInput.getActivity(input), "(⊙ˍ⊙)正文不能超过" + 800 + "个字啦~", Toast.LENGTH_SHORT).show();
                FaceKeyboardInput.getLeftLabel(input).setTextColor(FaceKeyboardInput.getActivity(input).getResources().getColor(R.color.c0004_n));
                s.delete(800, s.length());
            } else {
                FaceKeyboardInput.getLeftLabel(input).setTextColor(FaceKeyboardInput.getActivity(input).getResources().getColor(R.color.c0005));
            }
        }

        // The handler sees the text as it stands after any trimming in this call.
        if (FaceKeyboardInput.getTextChangeHandler(input) != null) {
            FaceKeyboardInput.getTextChangeHandler(input).afterChange(s.toString());
        }
    }
}
