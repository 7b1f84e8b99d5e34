/*
 * Renders the receive-address screen from the activity's shared state when messages arrive.
 * Message 1000, sent after the address list loads, first picks the default address and then falls
 * through to 1001. Message 1001, sent after an address is added or picked, only renders the
 * current selection. Any other message just reveals the content area.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

public class ReceiveAddressHandler extends Handler {
    final ReceiveAddressActivity activity;

    public ReceiveAddressHandler(ReceiveAddressActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                // select the default address, if there is one
                for (AddressModel addr : ReceiveAddressActivity.getAddressList3(activity)) {
                    if (addr.getIsDefault() == 1) {
                        ReceiveAddressActivity.setSelectedAddress(activity, addr);
                        break;
                    }
                }
            // Case 1000 has no break, so it continues here and renders the default address it just
            // picked.
            case 1001:
                // Submit is enabled only on the branch that
                // shows an address.
                if (ReceiveAddressActivity.getSelectedAddress(activity) != null) {
                    ReceiveAddressActivity.getAddressContainer(activity).setVisibility(View.VISIBLE);
                    ReceiveAddressActivity.getAddAddressLayout(activity).setVisibility(View.GONE);
                    ReceiveAddressActivity.getReceiverNameText(activity)
                            .setText(ReceiveAddressActivity.getSelectedAddress(activity).getRealName());
                    ReceiveAddressActivity.getPhoneText(activity)
                            .setText(ReceiveAddressActivity.getSelectedAddress(activity).getTelephone());
                    // Province, city and county are joined with three spaces, so province A, city
                    // B and county C show as A   B   C.
                    ReceiveAddressActivity.getProvinceText(activity)
                            .setText(ReceiveAddressActivity.getSelectedAddress(activity).getProvinceName()
                                    + "   "
                                    + ReceiveAddressActivity.getSelectedAddress(activity).getCityName()
                                    + "   "
                                    + ReceiveAddressActivity.getSelectedAddress(activity).getCountyName());
                    ReceiveAddressActivity.getDetailText(activity)
                            .setText(ReceiveAddressActivity.getSelectedAddress(activity).getAddress());
                    ReceiveAddressActivity.getSubmitButton(activity).setEnabled(true);
                } else {
                    // With no selection, the add-address prompt replaces the address card and the
                    // submit button keeps whatever state it had.
                    ReceiveAddressActivity.getAddressContainer(activity).setVisibility(View.GONE);
                    ReceiveAddressActivity.getAddAddressLayout(activity).setVisibility(View.VISIBLE);
                }
                // Both branches reveal the content area, just as the default case does.
                ReceiveAddressActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                break;
            default:
                ReceiveAddressActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                break;
        }
    }
}
