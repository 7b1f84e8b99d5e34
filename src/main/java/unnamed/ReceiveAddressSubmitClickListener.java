/*
 * Disables the submit button before sending the award request so it cannot be sent twice;
 * ReceiveAddressSubmitCallBack re-enables it when a reply or error arrives.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.shop.ReceiveAddressActivity;

public class ReceiveAddressSubmitClickListener implements View.OnClickListener {
    final ReceiveAddressActivity activity;

    public ReceiveAddressSubmitClickListener(ReceiveAddressActivity receiveActivity) {
        this.activity = receiveActivity;
    }

    @Override
    public void onClick(View view) {
        ReceiveAddressActivity.getSubmitButton(activity).setEnabled(false);
        ReceiveAddressActivity.callSubmitAward(activity);
    }
}
