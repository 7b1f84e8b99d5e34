/*
 * Shows or hides the fragment's button from DynamicFragment.getScrollTopButton when a sender posts
 * what 7 or 8; both cases change views, so messages must reach a looper on the thread that owns
 * them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.view.fragment.group.DynamicFragment;

public class DynamicScrollTopHandler extends Handler {
    final DynamicFragment fragment;

    public DynamicScrollTopHandler(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Message 7 shows m(fragment) and 8 hides it. Any other what value is ignored.
        switch (message.what) {
            case 7:
                DynamicFragment.getScrollTopButton(this.fragment).setVisibility(View.VISIBLE);
                break;
            case 8:
                // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
                DynamicFragment.getScrollTopButton(this.fragment).setVisibility(View.GONE);
                break;
        }
    }
}
