/*
 * Click handler for the retrieve-password screen, chosen by an action code. Code 1 triggers
 * submission, code 2 clears the account input, and any other code does nothing.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.auth.RetrievePwActivity;

public class RetrievePwActionListener implements View.OnClickListener{

	final RetrievePwActivity activity;
	
	private int action;
	
	public RetrievePwActionListener(RetrievePwActivity activity, int action) {
		super();
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 1://submit
			RetrievePwActivity.triggerSubmit(activity);
			break;
		case 2://delete
			RetrievePwActivity.getAccountInput(activity).setText("");
			break;
		default:
			break;
		}
	}

}
