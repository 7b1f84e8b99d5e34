/*
 * Turns share-outcome messages into toasts. Codes 1, 2 and 3 all give the scored success toast, 4
 * gives a cancel toast, 5 gives an error toast, and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class TopicShareResultHandler extends Handler {

    final BaseTopicDetailActivity activity;

    public TopicShareResultHandler(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
            case 2:
            case 3:
                ScoreNet.scoreDoneToast(3, activity, "分享成功\\(≧▽≦)/");
                break;
            case 4:
                MqToast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                // The error toast is skipped when message.obj has a simple class name equal to one
                // of the three listed names. Because the match is on the name alone, a class with
                // that name in any package is skipped too. A null obj always gets the toast.
                if (message.obj != null) {
                    String errorName = message.obj.getClass().getSimpleName();
                    if ((!"WechatClientNotExistException".equals(errorName)) && (!"WechatTimelineNotSupportedException".equals(errorName)) && (!"WechatFavoriteNotSupportedException".equals(errorName))) {
                        MqToast.makeText(activity, "分享出错了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    MqToast.makeText(activity, "分享出错了", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }
}
