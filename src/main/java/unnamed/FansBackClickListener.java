/*
 * Closes the fans screen on click by finishing the activity given to the constructor.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.FansActivity;

public class FansBackClickListener implements View.OnClickListener {

    final FansActivity activity;

    private FansBackClickListener(FansActivity activity) {
        this.activity = activity;
    }

    public FansBackClickListener(FansActivity activity, FansListCallBack fansListCallBack) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
