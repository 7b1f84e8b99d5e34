/*
 * Toggles the myprogress view on the home page from messages: what 7 shows it, what 8 hides it,
 * and other codes are ignored. The no-argument Handler constructor binds to the Looper of the
 * thread that creates it, so that thread handles the messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.HomePageActivity;

public class HomePageProgressHandler extends Handler {

    final HomePageActivity activity;

    public HomePageProgressHandler(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 7:
                activity.findViewById(R.id.myprogress).setVisibility(View.VISIBLE);
                break;
            case 8:
                activity.findViewById(R.id.myprogress).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
