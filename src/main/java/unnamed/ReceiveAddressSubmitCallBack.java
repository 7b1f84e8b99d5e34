/*
 * Handles the reply to the award submission started by the submit button. On a reply or an error
 * it closes the loading dialog and re-enables submit. On result 1 it broadcasts that the
 * no-address notice should hide and sets the default address. If a static listener is registered,
 * it also reports success and closes the screen.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.group.ShowNotAddressEvent;
import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

import de.greenrobot.event.EventBus;

public class ReceiveAddressSubmitCallBack extends CallBack {
    final ReceiveAddressActivity activity;

    public ReceiveAddressSubmitCallBack(ReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parse(JsonObject response) {
        ReceiveAddressActivity.getLoadingDialog(activity).dismiss();
        ReceiveAddressActivity.getSubmitButton(activity).setEnabled(true);
        super.parse(response);
        // Any other result shows the server's message as a toast when the reply has one, and the
        // screen stays open.
        if (response.get("result").getAsInt() == 1) {
            ShowNotAddressEvent event = new ShowNotAddressEvent();
            event.setShowNotAddress(false);
            EventBus.getDefault().post(event);

            ReceiveAddressActivity.callSetDefaultAddress(activity);
            // Without this listener, the screen stays open after a successful submit.
            if (ReceiveAddressActivity.iReceiveLisenter != null) {
                ReceiveAddressActivity.iReceiveLisenter.onSubmitSuccess(response);
                activity.finish();
            }
        } else if (response.has("message")) {
            activity.toast(response.get("message").getAsString());
        }
    }

    @Override
    public void handleError(VolleyError error, String fullUrl) {
        // The base handling runs first, then the loading dialog and button are restored, as on a
        // reply.
        super.handleError(error, fullUrl);
        ReceiveAddressActivity.getLoadingDialog(activity).dismiss();
        ReceiveAddressActivity.getSubmitButton(activity).setEnabled(true);
    }
}
