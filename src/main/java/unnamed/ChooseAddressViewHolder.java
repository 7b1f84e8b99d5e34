package unnamed;

import android.widget.TextView;

import com.garbera.mq.view.adapter.me.ChooseAddressAdapter;

public class ChooseAddressViewHolder
{
    final ChooseAddressAdapter adapter;
    public TextView addressView;

    private ChooseAddressViewHolder(ChooseAddressAdapter chooseAddressAdapter)
    {
        this.adapter = chooseAddressAdapter;
    }

    /**
     * The second argument is ignored; it only sets this constructor apart from the private one.
     */
    public ChooseAddressViewHolder(ChooseAddressAdapter chooseAddressAdapter, ChooseAddressAdapterAccess access)
    {
        this(chooseAddressAdapter);
    }
}
