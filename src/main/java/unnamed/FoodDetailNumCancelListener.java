package unnamed;

import android.view.View;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;
import com.garbera.mq.widget.MQNumberKeyboard;

public class FoodDetailNumCancelListener implements MQNumberKeyboard.IShowNumOnViewCancelLisenter {
    final FoodDetailActivity activity;

    public FoodDetailNumCancelListener(FoodDetailActivity act) {
        activity = act;
    }

    /**
     * When the keyboard display is cancelled, the mask view is set gone.
     */
    public void onCancel() {
        FoodDetailActivity.getMaskView(activity).setVisibility(View.GONE);
    }
}
