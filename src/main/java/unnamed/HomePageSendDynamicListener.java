/*
 * Launches SendDynamicActivity for a dynamic post, asking for a result with code 7 and
 * Activity.RESULT_OK, whose value is the -1 the other publish listeners pass as a literal.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.garbera.mq.data.model.SendDynamicInparam;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;

public class HomePageSendDynamicListener implements View.OnClickListener {

    final HomePageActivity activity;

    public HomePageSendDynamicListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SendDynamicInparam param = new SendDynamicInparam(activity);
        param.setDynamic();
        param.setForActivityResult(7,
                Activity.RESULT_OK);
        SendDynamicActivity.enterActivity(param);
    }
}
