/*
 * Refreshes the address adapter with the activity's list when it receives message 1000, which
 * AddressListCallBack sends after filling that list. Any other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.activity.me.MyAddressActivity;

public class AddressListHandler extends Handler {
        public AddressListHandler(MyAddressActivity myAddressActivity) {
            super();
            this.activity = myAddressActivity;
        }

        final MyAddressActivity activity;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:

                    MyAddressActivity.getAdapter(activity).refreshList(MyAddressActivity.getAddressList2(activity));
                    break;
                default:
                    break;
            }
        }
    };
