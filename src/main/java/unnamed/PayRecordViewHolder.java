/*
 * Holds the title, time, amount and divider views of one pay record row for PayRecordAdapter.
 * Every field is null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.score.PayRecordAdapter;

/**
 * view holder class of pay record adapter!
 * 
 */
public class PayRecordViewHolder {

	public TextView titleView;
	public TextView timeView;
	public TextView amountView;
	public View dividerView;
	
	final PayRecordAdapter adapter ;

	public PayRecordViewHolder(PayRecordAdapter adapter) {
		this.adapter = adapter;
	}

}
