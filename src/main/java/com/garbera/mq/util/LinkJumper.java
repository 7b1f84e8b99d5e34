/*
 * Starts app screens, a web view, the system viewer and the feedback screen from a given Activity,
 * passing data through Intent extras. Each method builds its Intent and starts it at once, and
 * none waits for a result.
 */
package com.garbera.mq.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.activity.group.NewTopicActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class LinkJumper {

    public static void toTipDetail(Activity activity, String tipId) {
        Intent activityDetailIntent = new Intent(activity, TipsDetailActivity.class);
        activityDetailIntent.putExtra("id", tipId);
        activity.startActivity(activityDetailIntent);
        // Only the tip screen gets a custom enter animation. It is applied right after
        // startActivity, as the platform requires.
        activity.overridePendingTransition(R.anim.fade, R.anim.hold);
    }
    public static void toTopicDetail(Activity activity, String topicId) {
        Intent topicDetailIntent = new Intent(activity, TopicDetailActivity.class);
        topicDetailIntent.putExtra("id", topicId);
        activity.startActivity(topicDetailIntent);
    }
    
    public static void toGroupList(Activity activity, Group group) {
        // A null group opens nothing. Null fields are left out of the bundle instead of being
        // stored as null, and only the first photo is passed.
        if (group != null) {
            Intent NewTopicIntent = new Intent(activity, NewTopicActivity.class);
            Bundle mBundle = new Bundle();
            if (group.get_id() != null) {
                mBundle.putString("id", group.get_id());
            }
            if (group.getName() != null) {
                mBundle.putString("name", group.getName());
            }
            if (group.getDescription() != null) {
                mBundle.putString("group_desc", group.getDescription());
            }
            if (group.getPhotos() != null && group.getPhotos().size() > 0) {
                mBundle.putString("photo", group.getPhotos().get(0));
            }
            mBundle.putInt("imageText", group.getImageText());
            NewTopicIntent.putExtras(mBundle);
            activity.startActivity(NewTopicIntent);
        }
    }

    public static void toInsideUrl(Activity activity, String url) {
        Intent insideUrlIntent = new Intent(activity, WebviewActivity.class);
        Bundle bundle = new Bundle();
        if (!url.contains("http://") && url.startsWith("www")) {
            url = "http://" + url;
        }
        bundle.putString("url", url);
        bundle.putString("title","详情");
        // The url and title travel inside a nested Bundle under the "bundle" extra, not as
        // top-level extras.
        insideUrlIntent.putExtra("bundle", bundle);
        activity.startActivity(insideUrlIntent);
    }

    public static void toOutsideUrl(Activity activity, String url) {
        Intent outsideUrlIntent = new Intent();
        // An implicit VIEW intent lets the system pick an app outside this one to open the link.
        outsideUrlIntent.setAction("android.intent.action.VIEW");
        if (!url.contains("http://") && url.startsWith("www")) {
            url = "http://" + url;
        }
        Uri content_url = Uri.parse(url);
        outsideUrlIntent.setData(content_url);
        activity.startActivity(outsideUrlIntent);
    }

    public static void toAdvice(Activity activity) {
        FeedbackAgent agent = new FeedbackAgent(activity);
        // Existing feedback user info and its remark map are reused when present. Earlier remarks
        // are kept, and only the user ID entry is set or replaced before the feedback screen
        // opens.
        UserInfo userInfo = agent.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        Map<String, String> remark = userInfo.getRemark();
        if (remark == null) {
            remark = new HashMap<String, String>();
        }
        remark.put("用户ID", MqHelper.getUserId());
        userInfo.setRemark(remark);
        agent.setUserInfo(userInfo);
        agent.startFeedbackActivity();
    }

}
