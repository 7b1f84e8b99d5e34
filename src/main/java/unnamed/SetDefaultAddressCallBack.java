/*
 * On success, marks the address whose id was captured at request time as default with 1 and every
 * other entry in the activity's list with 0, then refreshes the adapter. Other errors show a
 * failure toast.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.me.MyAddressActivity;

import java.util.List;

class SetDefaultAddressCallBack extends CallBack {
 
     SetDefaultAddressCallBack(AddressItemClickListener itemClickListener, String addressId) {
         this.owner = itemClickListener;
         this.addressId = addressId;
     }
 
         @Override
         public void parseOK(JsonObject json) {
             for (AddressModel item : (List<AddressModel>) MyAddressActivity.getAddressList2(owner.activity)) {
                 // At most one entry ends up with 1; if the id is no longer in the list, every
                 // entry becomes 0.
                 if (item.get_id().equals(addressId)) {
                     item.setIsDefault(1);
                 } else {
                     item.setIsDefault(0);
                 }
             }
             MyAddressActivity.getAdapter(owner.activity).refreshList(MyAddressActivity.getAddressList2(owner.activity));
         }
 
         @Override
         public void handleErrorOthers() {
             owner.activity.toast("修改默认地址失败");
         }

    final AddressItemClickListener owner;
    final String addressId;
     
}
