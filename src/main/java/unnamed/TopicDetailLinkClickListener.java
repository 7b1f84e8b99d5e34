/*
 * Routes a tap on a link in a topic detail row by the link's type. The targets are a tip, a topic,
 * a web page, a topic group, the feedback screen or an outside URL. Each branch builds its own
 * intent or call from the link's fields and uses the adapter's context. Types 0, 2, 3 and 5 need a
 * non-empty target string. Types 1 and 4 have no such check. Any other type does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.TopicLink;
import com.garbera.mq.util.LinkJumper;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.activity.group.NewTopicActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TopicDetailLinkClickListener implements View.OnClickListener {

	final TopicLink topicLink;
    final BaseTopicDetailAdapter adapter;
	
	public TopicDetailLinkClickListener(BaseTopicDetailAdapter adapter, TopicLink topicLink) {
		this.adapter = adapter;
		this.topicLink = topicLink;
	}
	
	@Override
	public void onClick(View v) {
		// Example: type 0 with tip "abc" opens TipsDetailActivity with id "abc". Type 0 with an
		// empty tip fails every later type test and does nothing.
		if(topicLink.getType() == 0 && topicLink.getTip() != null && !topicLink.getTip().equals("")) {
			Intent intent = new Intent(BaseTopicDetailAdapter.getContext(adapter), TipsDetailActivity.class);
			intent.putExtra("id", topicLink.getTip());
			BaseTopicDetailAdapter.getContext(adapter).startActivity(intent);
		}else if(topicLink.getType() == 2 && topicLink.getTopic() != null && !topicLink.getTopic().equals("")) {
			Intent intent = new Intent(BaseTopicDetailAdapter.getContext(adapter), TopicDetailActivity.class);
			intent.putExtra("id", topicLink.getTopic());
			BaseTopicDetailAdapter.getContext(adapter).startActivity(intent);
		}else if(topicLink.getType() ==3 && topicLink.getUrl() != null && !topicLink.getUrl().equals("")) {
			Intent intent = new Intent(BaseTopicDetailAdapter.getContext(adapter), WebviewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", topicLink.getUrl());
			bundle.putString("title", "详情");
			// Here the bundle is nested under the "bundle" extra. The topic group branch instead
			// merges its bundle with putExtras.
			intent.putExtra("bundle", bundle);
			BaseTopicDetailAdapter.getContext(adapter).startActivity(intent);
		}else if(topicLink.getType() ==1){
			// The group id is put as is, even if null. Name, description and photo are added only
			// when present.
			Intent intent = new Intent(BaseTopicDetailAdapter.getContext(adapter), NewTopicActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("id", topicLink.getTopicGroup__id());
			if(topicLink.getTopicGroup_name()!= null) bundle.putString("name", topicLink.getTopicGroup_name());
			if(topicLink.getTopicGroup_description()!= null) bundle.putString("group_desc", topicLink.getTopicGroup_description());
			// Only the first group photo is passed, and only when the list is non-empty.
			if(topicLink.getTopicGroup_photos()!= null && topicLink.getTopicGroup_photos().size()>0) bundle.putString("photo", topicLink.getTopicGroup_photos().get(0));
			bundle.putInt("imageText", topicLink.getTopicGroup_imageText());
			intent.putExtras(bundle);
			BaseTopicDetailAdapter.getContext(adapter).startActivity(intent);
		}else if(topicLink.getType() == 4) {
			// Any saved remark map is reused and the current user id is added to it. The user info
			// is saved back before the feedback activity starts.
			FeedbackAgent agent = new FeedbackAgent(BaseTopicDetailAdapter.getContext(adapter));
			UserInfo userinfo = agent.getUserInfo();
			if(userinfo == null) userinfo = new UserInfo();
			Map<String, String> contact = userinfo.getRemark();
			if(contact == null) contact = new HashMap<String, String>();
			contact.put("用户ID", MqHelper.getUserId());
			userinfo.setRemark(contact);
			agent.setUserInfo(userinfo);
			agent.startFeedbackActivity();
		}else if(topicLink.getType() == 5 && !StringUtil.isNullOrEmpty(topicLink.getUrl())) {
			// LinkJumper needs an Activity, so a non-Activity context throws at this cast.
			LinkJumper.toOutsideUrl((Activity)BaseTopicDetailAdapter.getContext(adapter), topicLink.getUrl());
		}
	}
	
}
