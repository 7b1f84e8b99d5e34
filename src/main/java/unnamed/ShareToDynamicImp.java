/*
 * Feed-post hook for the share dialog: it wraps the activity's image path in a one-element list,
 * picks sport or food by shareType, passes on the model's share callback, and opens
 * SendDynamicActivity.
 */
package unnamed;

import com.garbera.mq.data.model.SendDynamicInparam;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.base.ShareComponent;

import java.util.ArrayList;

/** 分享到动态 */
class ShareToDynamicImp implements ShareComponent.IShareToDynamic {

    final ShareBitmapTask shareTask;
    final ShareContentModel model;

    ShareToDynamicImp(ShareBitmapTask shareTask, ShareContentModel model) {
        this.shareTask = shareTask;
        this.model = model;
    }

    @Override
    public void shareToDynamic() {
        SendDynamicInparam param = new SendDynamicInparam(FoodOrSportRecordShareActivity.getHostActivity(shareTask.activity));
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(FoodOrSportRecordShareActivity.getImageUrl(shareTask.activity));
        // Only shareType 4 goes to setSport; e.g. 0 or 3 both go through setFood.
        if (shareTask.activity.shareType == 4) {
            param.setSport(paths, false);
        } else {
            param.setFood(paths, false);
        }
        param.setCallBack(model.getShareCallBack());

        SendDynamicActivity.enterActivity(param);
    }
}
