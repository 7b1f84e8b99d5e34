/*
 * Sets up the apply button from the server's expert status when the screen loads. On a result of 1
 * it closes the loading dialog if that dialog is up, makes the button visible and maps
 * expertStatus to an enabled state and a label. Each label is also stored as the button's tag,
 * which the state callback reads when it restores the text after a check.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.me.AboutExpertActivity;

public class AboutExpertStatusCallBack extends CallBack {
    final AboutExpertActivity activity;

    public AboutExpertStatusCallBack(AboutExpertActivity aboutExpertActivity) {
        this.activity = aboutExpertActivity;
    }

    @Override
    public void parseOK(JsonObject json) {
        int result = json.get("result").getAsInt();
        if (result == 1) { // 成功
            // The dialog may be null or already closed, so both cases are checked before
            // dismissing.
            if (AboutExpertActivity.getLoadingDialog(activity) != null && AboutExpertActivity.getLoadingDialog(activity).isShowing())
                AboutExpertActivity.getLoadingDialog(activity).dismiss();
            AboutExpertActivity.getApplyButton(activity).setVisibility(View.VISIBLE);
            JsonObject result_obj = json.getAsJsonObject("message");
            int expertStatus = result_obj.get("expertStatus").getAsInt();
            // Statuses 0 and 2 disable the button. Statuses 1 and 3 enable it with the same apply
            // label, so a rejected user can apply again. Any other status leaves the button
            // visible but otherwise unchanged.
            if (expertStatus == 0) { // 当前是达人
                AboutExpertActivity.getApplyButton(activity).setEnabled(false);
                AboutExpertActivity.getApplyButton(activity).setText("你已经是达人了~");
                AboutExpertActivity.getApplyButton(activity).setTag("你已经是达人了~");
            } else if (expertStatus == 1) { // 可以申请
                AboutExpertActivity.getApplyButton(activity).setEnabled(true);
                AboutExpertActivity.getApplyButton(activity).setText("马上申请");
                AboutExpertActivity.getApplyButton(activity).setTag("马上申请");
            } else if (expertStatus == 2) { // 正在申请中
                AboutExpertActivity.getApplyButton(activity).setEnabled(false);
                AboutExpertActivity.getApplyButton(activity).setText("审核中");
                AboutExpertActivity.getApplyButton(activity).setTag("审核中");
            } else if (expertStatus == 3) { // 申请被拒绝
                AboutExpertActivity.getApplyButton(activity).setEnabled(true);
                AboutExpertActivity.getApplyButton(activity).setText("马上申请");
                AboutExpertActivity.getApplyButton(activity).setTag("马上申请");
            }
        }
    }
}
