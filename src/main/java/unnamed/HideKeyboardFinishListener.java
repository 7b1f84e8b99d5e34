/*
 * Click handler that hides the soft keyboard attached to the search box's window and then finishes
 * the activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.discover.TipsClassActivity;

/**
 * 隐藏键盘，并退出界面
 * 
 */
public class HideKeyboardFinishListener implements View.OnClickListener {

	final TipsClassActivity activity;

	public HideKeyboardFinishListener(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before finish so it does not stay over the screen shown next;
		// flag 0 asks for no special hiding behaviour.
		imm.hideSoftInputFromWindow(TipsClassActivity.getSearchEdit(activity)
				.getWindowToken(), 0);

		activity.finish();
	}

}
