/*
 * Opens the tapped topic's detail screen. It logs an analytics event, then starts
 * TopicDetailActivity with the topic's id and a flag marking that it came from the topic list,
 * using a custom transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.view.activity.group.BaseNewTopicActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.umeng.analytics.MobclickAgent;

public class TopTopicItemClickListener implements AdapterView.OnItemClickListener {

	final BaseNewTopicActivity activity;

	public TopTopicItemClickListener(BaseNewTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MobclickAgent.onEvent(activity, "com_mq_group_topic_detail");
		Intent intent = new Intent();
		intent.setClass(activity, TopicDetailActivity.class);
		Bundle bundle = new Bundle();
		// The position is used as the topic list index with no offset, so a header row in this
		// list would open the wrong topic.
		bundle.putString("id", ((Topic) BaseNewTopicActivity.getTopicList(activity).get(position)).get_id());
		bundle.putBoolean("isFromTopicList", true);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Must run right after startActivity for these enter and exit animations to apply.
		activity.overridePendingTransition(R.anim.slide_right_in,
				R.anim.ms_dao_alpha);
	}
}
