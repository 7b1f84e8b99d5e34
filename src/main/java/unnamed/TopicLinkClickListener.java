/*
 * Opens the target of a topic link according to its type code. Types 0, 2 and 3 open a tip, a
 * topic or a web page, and each requires a non-empty tip, topic or url. Type 1 opens a topic group
 * screen, type 4 starts the feedback screen, and type 5 opens an outside url when one is set. Any
 * other type, or a type whose required value is empty, makes the click do nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.TopicLink;
import com.garbera.mq.util.LinkJumper;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.view.activity.group.NewTopicActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TopicLinkClickListener implements View.OnClickListener{

    public TopicLinkClickListener(BaseTopicReplyDetailActivity activity, TopicLink link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        if(link.getType() == 0 && link.getTip() != null && !link.getTip().equals("")) {
            Intent intent = new Intent(activity, TipsDetailActivity.class);
            intent.putExtra("id", link.getTip());
            activity.startActivity(intent);
        } else if(link.getType() == 2 && link.getTopic() != null && !link.getTopic().equals("")) {
            Intent intent = new Intent(activity, TopicDetailActivity.class);
            intent.putExtra("id", link.getTopic());
            activity.startActivity(intent);
        } else if(link.getType() == 3 && link.getUrl() != null && !link.getUrl().equals("")) {
            // The web page's url and a fixed title go into a bundle stored under the "bundle"
            // extra, not as direct extras.
            Intent intent = new Intent(activity, WebviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", link.getUrl());
            bundle.putString("title", "详情");
            intent.putExtra("bundle", bundle);
            activity.startActivity(intent);
        } else if(link.getType() == 1) {
            Intent intent = new Intent(activity, NewTopicActivity.class);
            Bundle bundle = new Bundle();
            // The group id is passed without a null check, while the name and description are
            // added only when present.
            bundle.putString("id", link.getTopicGroup__id());
            if(link.getTopicGroup_name() != null) {
                bundle.putString("name", link.getTopicGroup_name());
            }

            if(link.getTopicGroup_description() != null) {
                bundle.putString("group_desc", link.getTopicGroup_description());

            }
            // Only the first group photo is passed, and only if the list is non-empty.
            if(link.getTopicGroup_photos() != null && link.getTopicGroup_photos().size() > 0) {
                bundle.putString("photo", link.getTopicGroup_photos().get(0));

            }
            // These values are passed as flat extras, unlike in the web page case.
            bundle.putInt("imageText", link.getTopicGroup_imageText());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else if (link.getType() == 4 ){
            FeedbackAgent agent = new FeedbackAgent(activity);
            UserInfo info = agent.getUserInfo();
            // An existing user info and remark map are reused so their other entries are kept; new
            // ones are created only when none exist.
            if(info == null) {
                info = new UserInfo();
            }
            Map<String, String> contact = info.getRemark();
            if(contact == null) {
                contact = new HashMap<String, String>();
            }
            // The current user id is added to the remarks, replacing any earlier value under the
            // same key, before the info is saved and the feedback screen opens.
            contact.put("用户ID", MqHelper.getUserId());
            info.setRemark(contact);
            agent.setUserInfo(info);

            agent.startFeedbackActivity();
        } else if(link.getType() == 5) {
            // A null or empty url skips the jump.
            if(!StringUtil.isNullOrEmpty(link.getUrl())) {
                LinkJumper.toOutsideUrl(activity, link.getUrl());
            }
        }
    }

    final BaseTopicReplyDetailActivity activity;
    final TopicLink link;
}
