/*
 * Click handler that exits through the main screen if one is held, finishes the account choice
 * screen, then closes its exit dialog.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.me.ChoiceAccountActivity;

public class AccountExitClickListener implements OnClickListener {
	final ChoiceAccountActivity activity;
	
	public AccountExitClickListener(ChoiceAccountActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (MainActivity.sMainActivity != null)
			MainActivity.sMainActivity.exitMQ();

		activity.finish();
		// The dismiss runs after finish(), and is skipped when there is no dialog or isDestory()
		// reports the screen gone.
		if (ChoiceAccountActivity.getExitDialog(activity) != null&&!activity.isDestory())
			ChoiceAccountActivity.getExitDialog(activity).dismiss();
	}
}
