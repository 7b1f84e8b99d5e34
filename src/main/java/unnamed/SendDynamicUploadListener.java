/*
 * Tracks the image upload that comes before sending a dynamic. Getting an upload token changes the
 * loading dialog text for the upload. A successful upload changes the text again, then calls
 * sendMission with the text, uploaded images, mission, task and a fresh callback from
 * buildCallBack. Both failure handlers close the dialog and make the right header button clickable
 * again.
 */
package unnamed;

import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.manager.qiniu.GarberaUploadSimpleLister;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.widget.toast.MqToast;

import java.util.ArrayList;

public class SendDynamicUploadListener extends GarberaUploadSimpleLister {
    final SendDynamicActivity activity;
    public SendDynamicUploadListener(SendDynamicActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(ArrayList<MqImage> items) {
        SendDynamicActivity.getLoadingDialog(activity).setText_content("提交中");

        // The content text is read when the upload finishes, so edits made during the upload are
        // included in what is sent.
        SendDynamicActivity.sendMission(SendDynamicActivity.getContentEditText(activity).getText().toString(), items,
                SendDynamicActivity.getMissionId(activity), SendDynamicActivity.getTaskId(activity),
                SendDynamicActivity.getMissionTask(activity), SendDynamicActivity.buildCallBack(activity));
    }

    @Override
    public void onFail() {
        // This overload shows the shared error toast itself; the one taking a message passes the
        // message to the superclass instead.
        if (SendDynamicActivity.getLoadingDialog(activity).isShowing()) {
            SendDynamicActivity.getLoadingDialog(activity).dismiss();
        }
        SendDynamicActivity.getTitleBarRef(activity).setRightTextViewBtnClickable(true);
        MqToast.makeText(activity,R.string.toast_error_tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String adviseStr) {
        if (SendDynamicActivity.getLoadingDialog(activity).isShowing()) {
            SendDynamicActivity.getLoadingDialog(activity).dismiss();
        }
        SendDynamicActivity.getTitleBarWidget(activity).setRightTextViewBtnClickable(true);
        super.onFail(adviseStr);
    }

    @Override
    public void onGetTokenSuccess() {
        // The superclass handler runs before the dialog text is changed for the upload stage.
        super.onGetTokenSuccess();
        SendDynamicActivity.getLoadingDialog(activity).setText_content("上传图片中");
    }
}
