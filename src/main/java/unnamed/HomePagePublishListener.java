/*
 * Starts the same SendDynamicActivity launch as the floating-button listener: parameters from the
 * activity, a dynamic post, and a result requested with code 7 and -1.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.SendDynamicInparam;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;

public class HomePagePublishListener implements View.OnClickListener {

    final HomePageActivity activity;

    public HomePagePublishListener(HomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        SendDynamicInparam param = new SendDynamicInparam(activity);
        param.setDynamic();
        // The literal -1 is the value of Activity.RESULT_OK.
        param.setForActivityResult(7, -1);
        SendDynamicActivity.enterActivity(param);
    }
}
