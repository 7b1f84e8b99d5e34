/*
 * Handles a successful expert-application response: the current user's expert flag is set to 2 and
 * saved locally, a fixed Chinese success toast is shown, any loading dialog still showing is
 * dismissed, and the activity reached through the holder is finished.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.ExpertAuthenticateActivity;

class ExpertAuthenticateSuccessCallBack extends CallBack {
    /**
     * Gives access to the activity whose loading dialog and lifecycle this callback controls.
     */
    final ExpertAuthenticateHolder holder;

    ExpertAuthenticateSuccessCallBack(ExpertAuthenticateHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void parseOK(JsonObject result) {
        User user = MqHelper.getCurrentUser();
        user.setExpert(2);
        UserDB.insertOrUpdate(user);
        UIUtils.showToast(holder.activity, "您的达人申请提交成功!");
        // The null check lets the callback finish even when no loading dialog was ever created.
        if (holder.activity.getLoadingUtil() !=
                null
                && holder.activity.getLoadingUtil().isShowing()) {
            holder.activity.getLoadingUtil().dismiss();
        }
        holder.activity.finish();
    }
}
