/*
 * Receives the outcome of sharing a topic and reports it to the user with toasts.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.share.ShareManager.ISendCallBack;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;
import com.garbera.mq.widget.toast.MqToast;

class TopicShareResultCallback implements ISendCallBack {

    final ShareTopicClickListener holder;

    TopicShareResultCallback(ShareTopicClickListener holder) {
        this.holder = holder;
    }

    public void onSuccess(int sharePlatForm) {
        // On success the share dialog is closed. The share is then reported through
        // UserNet.shareCollect with code 2 and the topic id, using a new CallBack whose result is
        // not read here.
        MqBottomShareDialog.finishShareDialog();
        UserNet.getInstance().shareCollect(2, BaseTopicDetailActivity.getTopicId(holder.activity), new CallBack());
        // Platforms 3 and 5 get a plain success toast. Every other platform value goes through
        // ScoreNet.scoreDoneToast with code 3.
        if(sharePlatForm != 3 && sharePlatForm != 5) {
            ScoreNet.scoreDoneToast(3, holder.activity, "分享成功\\(≧▽≦)/");
        } else {
            MqToast.makeText(holder.activity, "分享成功\\(≧▽≦)/", Toast.LENGTH_SHORT).show();
        }
    }

    public void onFaild(String reason) {
        MqToast.makeText(holder.activity, reason, Toast.LENGTH_SHORT).show();
    }

    public void onCancel() {
        MqToast.makeText(holder.activity, "(￣3￣)不分享就不分享", Toast.LENGTH_SHORT).show();
    }
}
