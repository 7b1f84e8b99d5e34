/*
 * Dismisses whatever dialog the activity's mqdialog field holds and does nothing else, so that
 * field must be assigned before the click.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.ShowIconActivity;

public class ShowIconDialogDismissListener implements View.OnClickListener {
	final ShowIconActivity activity;
	
	public ShowIconDialogDismissListener(ShowIconActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.mqdialog.dismiss();
	}

}
