/*
 * Holds the views of one address row so the adapter can reach them without looking them up again.
 * Callers build it through the public two-argument constructor, which delegates to the private
 * one.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.me.AddressAdapter;

public class AddressViewHolder {

	public TextView nameView;
	public TextView phoneView;
	public TextView addressView;
	public TextView defaultView;
	public TextView editView;
	public TextView deleteView;
	public LinearLayout layoutOne;
	public LinearLayout layoutTwo;
	public LinearLayout layoutThree;
	public RelativeLayout layoutFour;
	public RelativeLayout layoutFive;
	public ImageView iconView;

	final AddressAdapter adapter;

	/**
	 * Private, so code outside this class must use the two-argument form.
	 */
	private AddressViewHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}

	// the second parameter only selects this constructor, its value is unused
	public AddressViewHolder(AddressAdapter adapter, AddressDefaultClickListener marker) {
		this(adapter);
	}

}
