/*
 * Editor action handler that treats a key-down with action id 0 as a search submit. It logs an
 * analytics event, copies the box text into the keyword, resets the all-loaded flag, clears focus
 * and saves a non-empty keyword in history with type 2.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.view.activity.discover.TipsClassActivity;
import com.umeng.analytics.MobclickAgent;

public class TipsClassSearchActionListener implements TextView.OnEditorActionListener {

	final TipsClassActivity activity;

	public TipsClassSearchActionListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean handled = false;
		// Action id 0 equals EditorInfo.IME_NULL; requiring ACTION_DOWN reacts to the key press
		// only, so one enter stroke submits once.
		if (actionId == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {

			MobclickAgent.onEvent(activity, "com_mq_search_tip");
			TipsClassActivity.setKeyword(activity, TipsClassActivity.getSearchEdit(activity)
					.getText().toString());
			TipsClassActivity.setAllLoaded(activity, false);
			TipsClassActivity.getSearchEdit(activity).clearFocus();
			if (!TipsClassActivity.getKeyword(activity).equals("")) {
				KeyWordHistory history = new KeyWordHistory();
				history.setName(TipsClassActivity.getKeyword(activity));
				history.setType(2);

				history.setUserId(MqHelper.getUserId());
				KeywordHistoryDB.insertOrUpdate(history);
			}

			// Returning true only on this path consumes the event; other actions return false and
			// keep their default handling.
			handled = true;
		}
		return handled;
	}

}
