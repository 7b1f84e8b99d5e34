/*
 * On click, opens the address editor in add mode; the saved address comes back through
 * AddAddressSaveCallback, which selects it on the receive-address screen.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

public class ReceiveAddressAddClickListener implements View.OnClickListener {
    final ReceiveAddressActivity activity;

    public ReceiveAddressAddClickListener(ReceiveAddressActivity receiveActivity) {
        this.activity = receiveActivity;
    }

    @Override
    public void onClick(View view) {
        MyAddressEditActivity.enterActivityAdd(activity, new AddAddressSaveCallback(this));
    }
}
