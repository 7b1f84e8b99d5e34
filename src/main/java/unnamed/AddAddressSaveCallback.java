/*
 * Receives the address saved by the add-address editor opened from the receive-address screen,
 * stores it as that screen's selection and asks the screen's handler to redraw.
 */
package unnamed;

import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.view.activity.me.MyAddressEditActivity;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

class AddAddressSaveCallback implements MyAddressEditActivity.AddressEditCallBack {
    final ReceiveAddressAddClickListener outerListener;

    AddAddressSaveCallback(ReceiveAddressAddClickListener listener) {
        this.outerListener = listener;
    }

    @Override
    public void saveSuccess(AddressModel address) {
        ReceiveAddressActivity.setSelectedAddress(outerListener.activity, address);
        // Message 1001 only renders the current selection, skipping the default-address lookup
        // that message 1000 runs first.
        ReceiveAddressActivity.getHandler(outerListener.activity).sendEmptyMessage(1001);
    }
}
