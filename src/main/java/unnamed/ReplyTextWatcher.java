/*
 * Limits the reply input to 800 characters and keeps its character counter up to date; the counter
 * bar is shown only when the text is longer than 30 characters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class ReplyTextWatcher implements TextWatcher {

    public ReplyTextWatcher(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Shows the current length. This also runs again after the truncation below, so the count
        // ends at the trimmed length.
        BaseTopicReplyDetailActivity.getInputCountView(activity).setText("" + charSequence.length());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 800) {
           MqToast.makeText(activity,"(⊙ˍ⊙)不能超过800个字啦~", Toast.LENGTH_SHORT).show();
           // Deleting the excess, e.g. delete(800, 805) on 805 characters, leaves 800. That edit
           // calls the watcher again, and on that pass the length is no longer above 800.
           editable.delete(800, editable.length());
        }
        // Checked after any truncation, so the bar reflects the final length: 31 or more shows it,
        // 30 or fewer hides it.
        if(editable.length() > 30) {
            BaseTopicReplyDetailActivity.getInputCountBar(activity).setVisibility(View.VISIBLE);
        } else {
            BaseTopicReplyDetailActivity.getInputCountBar(activity).setVisibility(View.GONE);
        }
    }

    final BaseTopicReplyDetailActivity activity;
}
