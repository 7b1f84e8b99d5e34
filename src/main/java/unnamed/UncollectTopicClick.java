/*
 * Handles the uncollect option of the topic detail menu, mirroring CollectTopicClick. Once the
 * network, topic and login checks pass, it asks TopicCollectNet to remove the topic using the
 * activity's uncollect type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.net.TopicCollectNet;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class UncollectTopicClick implements View.OnClickListener {

    final BaseTopicDetailActivity activity;

    public UncollectTopicClick(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // An offline tap leaves the menu open and shows only the error toast.
        if(NetUtils.isNetWork(activity)) {
            activity.bottomSelectDialog.dismiss();
            // A false isFavorite or a null topic id ends with a toast, so unCollectTopic never
            // receives a null id.
            if(!BaseTopicDetailActivity.isFavorite(activity) || BaseTopicDetailActivity.getTopicId(activity) == null) {
                MqToast.makeText(activity, "话题不存在哦~", Toast.LENGTH_SHORT).show();
                return;
            }

            // Without a token, or with an empty user id, LoginActivity opens with a bottom
            // slide-in and no request is sent.
            if(!MqHelper.hasToken() || "".equals(MqHelper.getUserId())) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.backspace);
                return;
            }

            TopicCollectNet.getInstance().unCollectTopic(BaseTopicDetailActivity.getTopicId(activity), BaseTopicDetailActivity.getUncollectType(activity));
        } else {
            MqToast.makeText(activity, R.string.toast_error_tip, Toast.LENGTH_SHORT).show();
        }

    }
}
