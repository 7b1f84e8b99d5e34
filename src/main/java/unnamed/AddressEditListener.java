/*
 * Reloads the address list on the owning MyAddressActivity after the edit screen reports that an
 * existing address was saved, so the rows show the server's current data.
 */
package unnamed;

import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.view.activity.me.MyAddressActivity;
import com.garbera.mq.view.activity.me.MyAddressEditActivity;

class AddressEditListener implements MyAddressEditActivity.AddressEditCallBack {

    final AddressItemClickListener owner;
 
          AddressEditListener(AddressItemClickListener itemClickListener) {
                this.owner = itemClickListener;
            }
 
         @Override
             public void saveSuccess(AddressModel model) {
                 MyAddressActivity.loadAddressList(owner.activity);
             }
        }
