package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.CollectionActivity;

/**
 * With no collected topics, the empty page's button closes the screen, so the user goes back to
 * the main tabs where the groups are.
 */
public class TopicsEmptyClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    public TopicsEmptyClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
