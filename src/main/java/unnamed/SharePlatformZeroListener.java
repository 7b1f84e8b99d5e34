/*
 * Click handler that sets the component's share content to platform type 0 and then sends the
 * share, so the send reads the new type.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.ShareComponent;

public class SharePlatformZeroListener implements View.OnClickListener {

    final ShareComponent component;

    public SharePlatformZeroListener(ShareComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        ShareComponent.getShareContent(component).setSharePlatformType(0);
        ShareComponent.performSendShare(component);
    }
}
