/*
 * Keeps the title and the chosen activity name within 31 characters combined and updates the count
 * label as the title changes. It also filters the activity adapter by the typed text when allowed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;
import com.garbera.mq.widget.toast.MqToast;

public class TitleTextWatcher implements TextWatcher {

	final BasePublishTopicActivity activity;

	public TitleTextWatcher(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable title) {
		// The title may use 31 minus the trimmed name length. For example, a 6-character name
		// leaves 25, so a 27-character title is cut back to 25 and a toast is shown.
		if (title.length() > (31
				- BasePublishTopicActivity.getActivityNameView(activity).getText().toString()
				.trim().length())) {
			MqToast.makeText(activity, "(⊙ˍ⊙)标题不能超过31个字啦~", Toast.LENGTH_SHORT)
					.show();
			title.delete(
					31
							- BasePublishTopicActivity.getActivityNameView(activity).getText()
							.toString().trim().length(), BasePublishTopicActivity
							.getTitleEdit(activity).getText().toString()
							.length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = BasePublishTopicActivity.getTitleEdit(activity).getText().length()
				+ BasePublishTopicActivity.getActivityNameView(activity).getText().toString()
						.trim().length();
		BasePublishTopicActivity.getLeftLabel(activity).setText(length + "");
		// Filtering needs both an adapter and canSave; otherwise only the count label changes.
		if (BasePublishTopicActivity.getActivityAdapter(activity) != null && BasePublishTopicActivity.canSave(activity)) {
			BasePublishTopicActivity.getActivityAdapter(activity).getFilter().filter(s);
		}
	}

}
