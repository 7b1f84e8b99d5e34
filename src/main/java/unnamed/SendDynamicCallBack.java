/*
 * Handles the reply to posting a new dynamic from SendDynamicActivity. On a result of 1 it either
 * shows a toast or notifies the share callback, depending on the entry type. It also passes on the
 * activity's result code, posts a DynamicEvent with MqEvents.CREATE on the default EventBus, and
 * finishes the screen. parseOK and handleError close the loading dialog if it is showing. Each of
 * the three error handlers shows a failure toast and makes the right header button clickable
 * again.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.DynamicEvent;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

public class SendDynamicCallBack extends CallBack {
    final SendDynamicActivity activity;
    @Override
    public void parseOK(JsonObject object){

        if (object.get("result").getAsInt() == 1) {
            // The toast appears only when getEntryType() is 0; otherwise success goes to the
            // share callback below.
            if (SendDynamicActivity.getEntryType() == 0) {
                MqToast.makeText(SendDynamicActivity.getHostContext(activity), "发送成功(￣3￣)", Toast.LENGTH_SHORT).show();
            }
            // A result code of 999 is skipped, and setResult is not called here for it.
            if (SendDynamicActivity.getResultCode(activity) != 999) {
                activity.setResult(SendDynamicActivity.getResultCode(activity));
            }

            if (SendDynamicActivity.getEntryType() != 0 && SendDynamicActivity.getShareCallBack() != null) {
                SendDynamicActivity.getShareCallBack().onSuccess(3);
            }
            EventBus.getDefault().post(new DynamicEvent(MqEvents.CREATE));
            activity.finish();
        }
        // The dialog is closed for any result, including one other than 1, which leaves the screen
        // open.
        if(SendDynamicActivity.getLoadingDialog(activity).isShowing()){
            SendDynamicActivity.getLoadingDialog(activity).dismiss();
        }
    }
    @Override
    public void handleError(){
        if(SendDynamicActivity.getLoadingDialog(activity).isShowing()){
            SendDynamicActivity.getLoadingDialog(activity).dismiss();
        }
        // The right header button is made clickable again so another send can be tried.
        SendDynamicActivity.getTitleBar(activity).setRightTextViewBtnClickable(true);
        MqToast.makeText(activity, "发送失败(￢_￢)", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void handleErrorWithoutNet() {
        // Network and timeout errors show the shared error string and re-enable the button, and
        // they do not touch the loading dialog.
        MqToast.makeText(activity,R.string.toast_error_tip, Toast.LENGTH_SHORT).show();
        SendDynamicActivity.getTitleBarView(activity).setRightTextViewBtnClickable(true);
    }

    @Override
    public void handleErrorTimeout(){
        MqToast.makeText(activity,R.string.toast_error_tip,Toast.LENGTH_SHORT).show();
        SendDynamicActivity.getTitleBarHolder(activity).setRightTextViewBtnClickable(true);
    }

    public SendDynamicCallBack(SendDynamicActivity activity){
        this.activity = activity;
    }
}
