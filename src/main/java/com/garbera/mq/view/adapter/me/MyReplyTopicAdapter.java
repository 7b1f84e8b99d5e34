/*
 * Shows topics the user replied to, each row getting the topic content, a relative creation time
 * and a "from topic" line with the title. Rows are recycled, with the holder kept under the
 * R.id.view_holder tag.
 */
package com.garbera.mq.view.adapter.me;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.util.TimeUtils;

import java.util.ArrayList;

import unnamed.MyReplyTopicViewHolder;

public class MyReplyTopicAdapter extends ArrayAdapter<Topic> {

	private final LayoutInflater inflater;
	private MyReplyTopicViewHolder holder;

	public MyReplyTopicAdapter(Context context, int resource, ArrayList<Topic> objects) {
		super(context, resource, objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.view_myreply_topic_listview, null);
		}
		holder = (MyReplyTopicViewHolder) convertView.getTag(R.id.view_holder);
		if(holder == null){
			holder = new MyReplyTopicViewHolder(this, convertView);
			convertView.setTag(R.id.view_holder, holder);
		}

		Topic topic = getItem(position);
		holder.contentView.setText(topic.getContent());
		// The relative time is written into nameView, and the topic line below goes into timeView.
		holder.nameView.setText(TimeUtils.getTimeAgo(topic.getCreated_at().getTime()));

		String info = "来自话题" + ":" + topic.getTitle();
		// The title is passed through Html.fromHtml, so any markup in it is rendered rather than
		// shown as text.
		holder.timeView.setText(Html.fromHtml(info));

		return convertView;
	}

}
