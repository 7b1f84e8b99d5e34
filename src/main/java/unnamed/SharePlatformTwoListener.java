/*
 * Click handler that sets the component's share content to platform type 2 and then sends the
 * share, so the send reads the new type.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.ShareComponent;

public class SharePlatformTwoListener implements View.OnClickListener {

    final ShareComponent component;

    public SharePlatformTwoListener(ShareComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        ShareComponent.getShareContent(component).setSharePlatformType(2);
        ShareComponent.performSendShare(component);
    }
}
