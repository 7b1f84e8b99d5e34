/*
 * Finishes the pay record activity when clicked, which returns the user to the screen beneath it
 * in the back stack.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.PayRecordActivity;

public class PayRecordBackClickListener implements View.OnClickListener {

	final PayRecordActivity activity;

	public PayRecordBackClickListener(PayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
