/*
 * Closes the address-limit dialog held by the activity of its owning AddAddressClickListener; the
 * null check covers a click that arrives when no dialog is stored.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyAddressActivity;

class AddressLimitDismissListener implements View.OnClickListener {
        final AddAddressClickListener owner;

        AddressLimitDismissListener(AddAddressClickListener addAddressClickListener) {
            this.owner = addAddressClickListener;
        }

        @Override
        public void onClick(View v) {
            if(MyAddressActivity.getConfirmDialog(owner.activity) != null){
                MyAddressActivity.getConfirmDialog(owner.activity).dismiss();
            }
        }
    }
