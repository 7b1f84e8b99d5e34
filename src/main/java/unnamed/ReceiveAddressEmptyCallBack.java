/*
 * Network callback whose success handler and other-error handler are both empty, so such a
 * response or error changes nothing on the receive-address screen.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

public class ReceiveAddressEmptyCallBack extends CallBack {
    final ReceiveAddressActivity activity;

    public ReceiveAddressEmptyCallBack(ReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseOK(JsonObject response) {
    }

    @Override
    public void handleErrorOthers() {
    }
}
