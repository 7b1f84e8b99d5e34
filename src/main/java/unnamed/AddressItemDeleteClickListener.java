/*
 * Forwards a tap on an address row's delete control to the adapter's click listener, passing the
 * address bound to this row.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.view.adapter.me.AddressAdapter;

public class AddressItemDeleteClickListener implements View.OnClickListener {

	final AddressAdapter adapter;
	final AddressModel address;

	public AddressItemDeleteClickListener(AddressAdapter adapter, AddressModel address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		// The listener is fetched at click time, and a tap while none is set does nothing.
		if (AddressAdapter.getClickListener(adapter) != null) {
			AddressAdapter.getClickListener(adapter).deleteClick(address);
		}
	}

}
