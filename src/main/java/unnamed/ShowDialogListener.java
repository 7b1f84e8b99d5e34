/*
 * Click handler that shows the adapter's main dialog; it does no null check, so the dialog must
 * already exist.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;

public class ShowDialogListener implements View.OnClickListener {
	final MyRecordAdpter adapter;
	public ShowDialogListener(MyRecordAdpter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		MyRecordAdpter.getDialog(adapter).show();
	}
}
