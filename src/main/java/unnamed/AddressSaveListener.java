/*
 * Reloads the owning activity's address list after the edit screen, opened in add mode by
 * AddAddressClickListener, reports that a new address was saved.
 */
package unnamed;

import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.view.activity.me.MyAddressActivity;
import com.garbera.mq.view.activity.me.MyAddressEditActivity;

class AddressSaveListener implements MyAddressEditActivity.AddressEditCallBack {
        final AddAddressClickListener owner;

        AddressSaveListener(AddAddressClickListener addAddressClickListener) {
            this.owner = addAddressClickListener;
        }

        @Override
        public void saveSuccess(AddressModel model) {
            MyAddressActivity.loadAddressList(owner.activity);
        }
    }
