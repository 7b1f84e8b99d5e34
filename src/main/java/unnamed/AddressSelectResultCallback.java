/*
 * Receives the address chosen on the address list screen, stores it as the receive-address
 * screen's selection and sends message 1001 so the handler shows it.
 */
package unnamed;

import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.view.activity.me.MyAddressActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

class AddressSelectResultCallback implements MyAddressActivity.AddressSelectCallback {
    final ReceiveAddressSelectClickListener outerListener;

    AddressSelectResultCallback(ReceiveAddressSelectClickListener listener) {
        this.outerListener = listener;
    }

    @Override
    public void afterSelect(AddressModel address) {
        ReceiveAddressActivity.setSelectedAddress(outerListener.activity, address);
        ReceiveAddressActivity.getHandler(outerListener.activity).sendEmptyMessage(1001);
    }
}
