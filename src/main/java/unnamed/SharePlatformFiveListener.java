/*
 * Click handler that sets the component's share content to platform type 5 and then sends the
 * share, so the send reads the new type.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.ShareComponent;

public class SharePlatformFiveListener implements View.OnClickListener {

    final ShareComponent component;

    public SharePlatformFiveListener(ShareComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        ShareComponent.getShareContent(component).setSharePlatformType(5);
        ShareComponent.performSendShare(component);
    }
}
