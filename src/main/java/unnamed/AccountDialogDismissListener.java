/*
 * Click handler that closes the account choice screen's exit dialog, but only while that dialog
 * exists and isDestory() reports the screen still alive.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.garbera.mq.view.activity.me.ChoiceAccountActivity;

public class AccountDialogDismissListener implements OnClickListener {
	final ChoiceAccountActivity activity;
	
	public AccountDialogDismissListener(ChoiceAccountActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (ChoiceAccountActivity.getExitDialog(activity) != null&&!activity.isDestory())
			ChoiceAccountActivity.getExitDialog(activity).dismiss();
	}
}
