/*
 * Click listener for the app recommendation screen, chosen by the action code fixed at
 * construction. Code 0 finishes the activity with RESULT_OK so the caller gets a normal result,
 * and any other code does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.garbera.mq.view.activity.me.AppRecommendActivity;

public class CloseClickListener implements View.OnClickListener {

	final AppRecommendActivity activity;
	private int action;

	public CloseClickListener(AppRecommendActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 0:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;

		default:
			break;
		}
	}

}
