/*
 * Closes the given BaseActivity whenever any broadcast reaches this receiver; the intent is not
 * inspected, so which broadcasts finish it depends entirely on how the receiver is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.BaseActivity;

public class FinishReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	public FinishReceiver(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.finish();
	}

}
