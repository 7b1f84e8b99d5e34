/*
 * Click handler for the cancel control of the new-sport screen: it hides the soft keyboard tied to
 * the name field's window, then closes the screen without saving anything or setting a result.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;

public class CreateNewSportCancelListener implements View.OnClickListener {
	final CreateNewSportActivity activity;
	
	public CreateNewSportCancelListener(CreateNewSportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(CreateNewSportActivity.getNameEdit(activity).getWindowToken(), 0);
		activity.finish();
	}
}
