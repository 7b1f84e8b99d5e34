/*
 * Returns true for IME_NULL and IME_ACTION_NONE, which consumes those editor actions so they do
 * nothing further. Any other action id returns false and goes on to the default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class DoneEditorActionListener implements TextView.OnEditorActionListener {

	final BasePublishTopicActivity activity;

	public DoneEditorActionListener(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return actionId == EditorInfo.IME_NULL
				|| actionId == EditorInfo.IME_ACTION_NONE;
	}

}
