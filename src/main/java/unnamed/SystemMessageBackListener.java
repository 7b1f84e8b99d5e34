package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.message.SystemMessageActivity;

public class SystemMessageBackListener implements View.OnClickListener {
    final SystemMessageActivity activity;

    /**
     * Only the activity is kept, and a click finishes it.
     */
    public SystemMessageBackListener(SystemMessageActivity systemmessageactivity) {
        activity = systemmessageactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
