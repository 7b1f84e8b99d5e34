/*
 * Handles the back button on the friend search screen: it hides the soft keyboard tied to the
 * search field's window and then finishes the activity.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.friend.FriendSearchActivity;

public class FriendSearchBackClickListener implements View.OnClickListener {
	final FriendSearchActivity activity;
	public FriendSearchBackClickListener(FriendSearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before finish so it does not stay on screen once the activity
		// closes.
		inputMethodManager.hideSoftInputFromWindow(FriendSearchActivity.getSearchBar(activity).getEditText().getWindowToken(), 0);
		activity.finish();
	}
}
