/*
 * Click handler that dismisses the adapter's main dialog; there is no null check, so that dialog
 * must exist first.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;

public class MyRecordDialogDismissListener implements View.OnClickListener{
	final MyRecordAdpter adapter;
	public MyRecordDialogDismissListener(MyRecordAdpter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		MyRecordAdpter.getDialog(adapter).dismiss();
	}
}
