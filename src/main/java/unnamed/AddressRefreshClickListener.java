/*
 * Reloads the address list of the given MyAddressActivity on click, using the same load call that
 * the save listeners use after an address is saved.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyAddressActivity;

public class AddressRefreshClickListener implements View.OnClickListener {
        final MyAddressActivity activity;

        public AddressRefreshClickListener(MyAddressActivity myAddressActivity) {
            this.activity = myAddressActivity;
        }

        @Override
            public void onClick(View v) {
                MyAddressActivity.loadAddressList(activity);
            }
    };
