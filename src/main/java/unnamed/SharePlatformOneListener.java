/*
 * Click handler that sets the component's share content to platform type 1 and then sends the
 * share, so the send reads the new type.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.ShareComponent;

public class SharePlatformOneListener implements View.OnClickListener {

    final ShareComponent component;

    public SharePlatformOneListener(ShareComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        ShareComponent.getShareContent(component).setSharePlatformType(1);
        ShareComponent.performSendShare(component);
    }
}
