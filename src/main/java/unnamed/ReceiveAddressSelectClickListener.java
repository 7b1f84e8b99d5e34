/*
 * On click, opens the address list in product mode with the current selection passed in; the
 * picked address returns through AddressSelectResultCallback and is rendered via message 1001.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyAddressActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

public class ReceiveAddressSelectClickListener implements View.OnClickListener {
    final ReceiveAddressActivity activity;

    public ReceiveAddressSelectClickListener(ReceiveAddressActivity receiveActivity) {
        this.activity = receiveActivity;
    }

    @Override
    public void onClick(View view) {
        MyAddressActivity.enterActivityForProduct(activity,
                new AddressSelectResultCallback(this),
                ReceiveAddressActivity.getSelectedAddress(activity));
    }
}
