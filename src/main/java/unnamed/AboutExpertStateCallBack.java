/*
 * Handles the server's reply to the expert-state check that the apply button starts. On a result
 * of 1 it reads expertStatus and expertInfo from the message object. Status 1 opens the
 * authentication screen. Status 3 shows expertInfo as a toast, puts the button's label back from
 * its tag and ends the loading state. On a network or base error, the button is reset the same
 * way.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.AboutExpertActivity;
import com.garbera.mq.view.activity.me.ExpertAuthenticateActivity;

public class AboutExpertStateCallBack extends CallBack {
    final AboutExpertActivity activity;

    public AboutExpertStateCallBack(AboutExpertActivity aboutExpertActivity) {
        this.activity = aboutExpertActivity;
    }

    @Override
    public void parse(JsonObject json) {
        super.parse(json);
    }

    @Override
    public void parseOK(JsonObject json) {
        // Any result other than 1 returns without touching the button.
        int result = json.get("result").getAsInt();
        if (result == 1) { // 成功
            JsonObject result_obj = json.getAsJsonObject("message");
            int expertStatus = result_obj.get("expertStatus").getAsInt();
            String expertInfo = result_obj.get("expertInfo").getAsString();

            if (expertStatus == 1) {// 如果可以申请，跳转到申请页面
                Intent pushIntent = new Intent(activity,
                        ExpertAuthenticateActivity.class);
                activity.startActivity(pushIntent);
            } else if (expertStatus == 3) { // 申请被拒绝
                UIUtils.showToast(
                        MqApplication.getInstance().getBaseContext(),
                        expertInfo);
                // The tag holds the label that the status callback stored, for example 马上申请 for a
                // rejected application. A null tag gives an empty label. Loading is ended only
                // after the text is restored.
                AboutExpertActivity.getApplyButton(activity).setText(
                        AboutExpertActivity.getApplyButton(activity).getTag() == null ? "" : AboutExpertActivity.getApplyButton(activity).getTag()
                                .toString());
                AboutExpertActivity.getApplyButton(activity).showLoadEnd();
            }
        }
    }

    @Override
    public void handleError() {
        // Loading is ended before the base error handling runs. The label is restored afterwards
        // from the same tag that parseOK uses.
        AboutExpertActivity.getApplyButton(activity).showLoadEnd();
        super.handleError();
        AboutExpertActivity.getApplyButton(activity).setText(
                AboutExpertActivity.getApplyButton(activity).getTag() == null ? "" : AboutExpertActivity.getApplyButton(activity).getTag().toString());
    }
}
