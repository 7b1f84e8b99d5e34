package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.TipsClassActivity;
import com.garbera.mq.view.activity.me.CollectionActivity;

/**
 * With no collected tips, the empty page's button opens the tips. When this screen was opened
 * from the tips, it only closes and goes back there.
 */
public class TipsEmptyClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    public TipsEmptyClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!CollectionActivity.isFromTips(activity)) {
            activity.startActivity(new Intent(activity, TipsClassActivity.class));
        }
        activity.finish();
    }
}
