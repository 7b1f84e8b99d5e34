/*
 * Turns a tap on the expert application form into either a jump to the body data screen or a
 * checked submission. Each control gets its own holder, whose fixed mode picks the branch. A valid
 * submission shows the activity's loading indicator and passes this holder to
 * ExpertAuthenticateSuccessCallBack for the server's answer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.goal.BodyInfoActivity;
import com.garbera.mq.view.activity.me.ExpertAuthenticateActivity;

/**
 * Clicks of the expert form. Mode 0 (birthday) and 1 (sex) open the body data screen, whose goal
 * onResume reads back; mode 2 posts the application with the form texts.
 */
public class ExpertAuthenticateHolder implements View.OnClickListener {

    final ExpertAuthenticateActivity activity;
    final int mode;

    public ExpertAuthenticateHolder(ExpertAuthenticateActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
        case 0:
        case 1:
            activity.startActivity(new Intent(activity, BodyInfoActivity.class));
            break;
        case 2:
            String name = activity.getNameGroup().getText();
            String card = activity.getCardGroup().getText();
            String intro = activity.getIntroGroup().getText();
            // The reason comes from an EditText, so its Editable is turned into a String here,
            // unlike the three group fields whose getText already returns one.
            String content = activity.getContentEdit().getText().toString();
            // Every text is required; the first empty one is named in a toast and nothing is sent.
            if (StringUtil.isNullOrEmpty(name)) {
                UIUtils.showToast(activity, "请填写姓名");
                return;
            }
            if (StringUtil.isNullOrEmpty(card)) {
                UIUtils.showToast(activity, "请填写证件号");
                return;
            }
            if (StringUtil.isNullOrEmpty(intro)) {
                UIUtils.showToast(activity, "请填写简介");
                return;
            }
            if (StringUtil.isNullOrEmpty(content)) {
                UIUtils.showToast(activity, "请填写申请理由");
                return;
            }
            // Sex and birthday are not checked; they go out as the activity currently holds them,
            // with the logged-in user's id.
            JsonObject params = new JsonObject();
            params.addProperty("userId", MqHelper.getUserId());
            params.addProperty("name", name);
            params.addProperty("card", card);
            params.addProperty("intro", intro);
            params.addProperty("content", content);
            params.addProperty("sex", activity.getSex());
            params.addProperty("birthday", activity.getBirthday());
            // The indicator goes up before the request is sent; the callback gets this holder and
            // can reach the activity only through it.
            activity.getLoadingUtil().show();
            UserNet.getInstance().applyTobeExpert(params, new ExpertAuthenticateSuccessCallBack(this));
            break;
        default:
            break;
        }
    }
}
