/*
 * Caps an editable reply field at 800 characters, shows its live length in a count label and
 * reveals a hint view once the text passes 30 characters. When afterTextChanged trims the text,
 * the delete runs this watcher again, and that pass of onTextChanged shows the trimmed length.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class ContentLimitWatcher implements TextWatcher {
	final BaseTopicDetailActivity activity;

	public ContentLimitWatcher(BaseTopicDetailActivity baseTopicDetailActivity) {
		this.activity = baseTopicDetailActivity;
	}

	public void afterTextChanged(Editable editable) {
		// Pasting 850 characters shows the toast and removes characters 800 to 849, leaving
		// exactly 800.
		if (editable.length() > 800) {
			MqToast.makeText(this.activity, "(⊙ˍ⊙)不能超过800个字啦~", Toast.LENGTH_SHORT).show();
			editable.delete(800, editable.length());
		}
		// Checked after trimming, so at the cap the hint stays shown.
		if (editable.length() > 30) {
			BaseTopicDetailActivity.getMaxWordHint(this.activity).setVisibility(View.VISIBLE);
		} else {
			BaseTopicDetailActivity.getMaxWordHint(this.activity).setVisibility(View.GONE);
		}
	}

	public void beforeTextChanged(CharSequence charSequence, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		BaseTopicDetailActivity.getWordCountLabel(this.activity).setText(
				new StringBuilder(String.valueOf(charSequence.length()))
						.toString());
	}
}
