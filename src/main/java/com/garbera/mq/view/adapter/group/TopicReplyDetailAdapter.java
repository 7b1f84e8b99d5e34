/*
 * Renders each TopicReply as a list row. The item layout is inflated only when no recycled view is
 * offered, and its children are cached in a TopicReplyViewHolder stored as the view's tag. Each
 * call then rebinds the name, content, time, avatar and three badge icons from the item at that
 * position. setFloorhost_id must be called before rows are drawn for the host badge to appear, and
 * the static context accessor lets the avatar click listener reach the Context.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.controller.HighlightTextController;
import com.garbera.mq.data.dao.HighLightModel;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.widget.emoji.MqMultilLineEmojiTextView;

import java.util.ArrayList;

import unnamed.TopicReplyUserClickListener;
import unnamed.TopicReplyViewHolder;

public class TopicReplyDetailAdapter extends ArrayAdapter<TopicReply> {
	/**
	 * Compared with each reply's user id to decide whether the host badge (imageTwo) shows; while
	 * it is null, equals returns false, so no row shows the badge.
	 */
	private String floorhost_id;
	private Context context;

	// 供外部监听器读取上下文
	public static Context getAdapterContext(TopicReplyDetailAdapter adapter) {
		return adapter.context;
	}

	public TopicReplyDetailAdapter(Context context, int resource,
			ArrayList<TopicReply> objects) {
		super(context, resource, objects);
		this.context = context;
	}

	public String getFloorhost_id() {
		return floorhost_id;
	}

	public void setFloorhost_id(String floorhost_id) {
		this.floorhost_id = floorhost_id;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicReplyViewHolder viewHolder ;
		// The findViewById lookups run only on this branch, so recycled rows reuse the cached
		// children; inflating with a null parent means the root's layout params from the XML are
		// not applied.
		if (convertView == null) {
			viewHolder = new TopicReplyViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_item_detail, null);
			viewHolder.contentView = (MqMultilLineEmojiTextView) convertView
					.findViewById(R.id.tvNewCircleContent);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tvNewCircleTime);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tvNewCircleName);
			viewHolder.imageTwo = (ImageView) convertView
					.findViewById(R.id.ivPoistType);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.ivUserThumb);
			viewHolder.imageOne = (ImageView) convertView
					.findViewById(R.id.ivReplyedAvatar);
			viewHolder.imageThree = (ImageView) convertView
					.findViewById(R.id.ivUserTag);
			viewHolder.imagesLayout = (LinearLayout) convertView
					.findViewById(R.id.llPoistType);
			convertView.setTag(viewHolder);
		}else{
			viewHolder =  (TopicReplyViewHolder) convertView.getTag();
		}
		TopicReply topicReply = getItem(position);
		// Every field below is set in both branches because a recycled row still carries the
		// previous item's text and visibilities.
		viewHolder.imagesLayout.setVisibility(View.VISIBLE);
		if (topicReply.getUser_expert() == 1) {
			viewHolder.imageThree.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imageThree.setVisibility(View.GONE);
		}

		viewHolder.nameView.setText(topicReply.getUser_nickname());
		if (topicReply.getTo_user_nickname() != null
				&& topicReply.getTo_user_nickname().length() > 0) {
			// The highlight model is built from the prefix length (2) and the nickname length,
			// which are the start and span of the nickname inside content; for a nickname "abc"
			// and content "hi" that is 2 and 3 within "回复abc:hi".
			String content = "回复" + topicReply.getTo_user_nickname() + ":"
					+ topicReply.getContent();
			HighLightModel model = new HighLightModel(
					Integer.valueOf("回复".length()),
					Integer.valueOf(topicReply.getTo_user_nickname().length()));

			HighlightTextController.hightLightText(model, viewHolder.contentView,
					R.color.green_01, content);
		} else {
			// Concatenating with "" makes a null content show as the text "null" instead of
			// throwing.
			String content = "" + topicReply.getContent();
	 		viewHolder.contentView.setText(content);
		}

		// A missing creation time clears the field, so a recycled row does not keep an older
		// timestamp.
		if (topicReply.getCreated_at() != null) {
		    String time = TimeUtils.getTimeDetail(topicReply.getCreated_at().getTime());
		    viewHolder.timeView.setText(time);
		} else {
		    viewHolder.timeView.setText("");
		}

		ImageLoaderManager.getInstance().disPlayUserIconImage(
				viewHolder.avatarView, topicReply.getUser_icon());
		// 点击头像进入相应的用户详情界面
		 viewHolder.avatarView.setOnClickListener(new TopicReplyUserClickListener(this, topicReply));

		// getUser_id() must be non-null here or this call throws.
		if (topicReply.getUser_id().equals(getFloorhost_id())) {
			viewHolder.imageTwo.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imageTwo.setVisibility(View.GONE);
		}

		//判断是否为小组编辑
		if(topicReply.isUser_groupEditor()){
			viewHolder.imageOne.setVisibility(View.VISIBLE);
			
		}else{
			viewHolder.imageOne.setVisibility(View.GONE);
		}
		return convertView;
	}
}
