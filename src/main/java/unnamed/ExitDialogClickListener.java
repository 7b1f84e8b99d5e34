/*
 * Answers the save prompt on WeiduActivity by button index. 0 saves the measurements and then
 * finishes, 1 finishes without saving. Both dismiss the save dialog; any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.garbera.mq.view.activity.weidu.WeiduActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
	
	final WeiduActivity activity;
	
	public ExitDialogClickListener(WeiduActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			WeiduActivity.saveMeasurements(activity);
			activity.finish();
			WeiduActivity.getSaveDialog(activity).dismiss();
		} else if (which == 1) {

			WeiduActivity.getSaveDialog(activity).dismiss();
			activity.finish();
		}
	}
}
