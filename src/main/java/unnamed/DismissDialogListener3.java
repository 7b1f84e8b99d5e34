package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordAdpter;

/**
 * Dismisses the adapter's current dialog; it creates no dialog of its own.
 */
public class DismissDialogListener3 implements View.OnClickListener{
	final MyRecordAdpter adapter;
	public DismissDialogListener3(MyRecordAdpter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		MyRecordAdpter.getDialog(adapter).dismiss();
	}
}
