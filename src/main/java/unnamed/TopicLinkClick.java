/*
 * Routes a tap on a topic link to one destination based on its integer type. Type 0 opens a tip, 2
 * another topic, 3 a web page, 1 a topic group, 4 the feedback screen, and 5 an outside URL
 * through LinkJumper. The branches are tested in that order and only the first match runs. For
 * types 0, 2, 3 and 5, a null or empty target makes the tap do nothing, as does any unlisted type.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.TopicLink;
import com.garbera.mq.util.LinkJumper;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.view.activity.group.NewTopicActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TopicLinkClick implements android.view.View.OnClickListener {

    final BaseTopicDetailActivity activity;
    final TopicLink link;

    public TopicLinkClick(BaseTopicDetailActivity activity, TopicLink link) {
        this.activity = activity;
        this.link = link;
    }

    public void onClick(View view) {
        if (this.link.getType() == 0 && this.link.getTip() != null && !this.link.getTip().equals("")) {
            // Tip and topic links pass their id under the key id, and both screens slide in from
            // the right.
            Intent tipIntent = new Intent(activity, TipsDetailActivity.class);
            tipIntent.putExtra("id", this.link.getTip());
            activity.startActivity(tipIntent);
            activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
        } else if (this.link.getType() == 2 && this.link.getTopic() != null && !this.link.getTopic().equals("")) {
            Intent topicIntent = new Intent(activity, BaseTopicDetailActivity.class);
            topicIntent.putExtra("id", this.link.getTopic());
            activity.startActivity(topicIntent);
            activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
        } else if (this.link.getType() == 3 && this.link.getUrl() != null && !this.link.getUrl().equals("")) {
            // The web page gets its url and a fixed title inside a nested bundle stored under the
            // key bundle, not as top-level extras.
            Intent webIntent = new Intent(activity, WebviewActivity.class);
            Bundle webBundle = new Bundle();
            webBundle.putString("url", this.link.getUrl());
            webBundle.putString("title", "详情");
            webIntent.putExtra("bundle", webBundle);
            activity.startActivity(webIntent);
            activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
        } else if (this.link.getType() == 1) {
            // Group links have no non-empty check. The id and imageText are always put. Name and
            // description go in only when non-null, and the photo is the first entry of a
            // non-empty photo list.
            Intent groupIntent = new Intent(activity, NewTopicActivity.class);
            Bundle groupBundle = new Bundle();
            groupBundle.putString("id", this.link.getTopicGroup__id());
            if (this.link.getTopicGroup_name() != null) {
                groupBundle.putString("name", this.link.getTopicGroup_name());
            }

            if (this.link.getTopicGroup_description() != null) {
                groupBundle.putString("group_desc", this.link.getTopicGroup_description());
            }

            if (this.link.getTopicGroup_photos() != null && this.link.getTopicGroup_photos().size() > 0) {
                groupBundle.putString("photo", this.link.getTopicGroup_photos().get(0));
            }

            groupBundle.putInt("imageText", this.link.getTopicGroup_imageText());
            groupIntent.putExtras(groupBundle);
            activity.startActivity(groupIntent);
            activity.overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
        } else if (this.link.getType() == 4) {
            // Reuses the feedback agent's stored user info and remark map, creating either one
            // when it is missing. It adds the current user id to the remark, saves the info back,
            // and opens the feedback screen.
            FeedbackAgent agent = new FeedbackAgent(activity);
            UserInfo userInfo = agent.getUserInfo();
            if (userInfo == null) {
                userInfo = new UserInfo();
            }

            Object remark = userInfo.getRemark();
            if (remark == null) {
                remark = new HashMap();
            }

            ((Map) remark).put("用户ID", MqHelper.getUserId());
            userInfo.setRemark((Map) remark);
            agent.setUserInfo(userInfo);
            agent.startFeedbackActivity();
        } else if (this.link.getType() == 5 && !StringUtil.isNullOrEmpty(this.link.getUrl())) {
            // Type 5 checks the URL with StringUtil.isNullOrEmpty instead of the inline null and
            // empty check used for type 3.
            LinkJumper.toOutsideUrl(activity, this.link.getUrl());
        }

    }
}
