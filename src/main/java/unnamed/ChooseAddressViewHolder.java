/*
 * Holds the address text view of one address row; the constructor leaves it null, so the adapter
 * must assign it.
 */
package unnamed;

import android.widget.TextView;

import com.garbera.mq.view.adapter.me.ChooseAddressAdapter;

public class ChooseAddressViewHolder
{
    final ChooseAddressAdapter adapter;
    public TextView addressView;

    public ChooseAddressViewHolder(ChooseAddressAdapter chooseAddressAdapter)
    {
        this.adapter = chooseAddressAdapter;
    }
}
