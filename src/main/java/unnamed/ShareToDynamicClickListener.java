/*
 * Handles the share-to-dynamic button. With a token, it calls the share content's dynamic-share
 * hook if one is set. Without a token, it opens the login screen instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.base.ShareComponent;

public class ShareToDynamicClickListener implements View.OnClickListener {

    final ShareComponent component;

    public ShareToDynamicClickListener(ShareComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        // When a token exists but no hook is set, the click does nothing.
        if (MqHelper.hasToken()) {
            if (ShareComponent.getShareContent(component).getShareToDynamicImp() != null) {
                ShareComponent.getShareContent(component).getShareToDynamicImp().shareToDynamic();
            }
        } else {
            // The share is not retried after login, so the user must tap again.
            ShareComponent.getActivity(component).startActivity(new Intent(ShareComponent.getActivity(component), LoginActivity.class));
            ShareComponent.getActivity(component).overridePendingTransition(R.anim.slide_up_in, R.anim.alpha_fix);
        }
    }
}
