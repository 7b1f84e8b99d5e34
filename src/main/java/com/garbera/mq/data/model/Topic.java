/*
 * Holds one group topic or reply as read from the server: text, photo lists, dates, the flattened
 * author and group fields, counters and flags, an optional activity and its links. It is
 * Java-serializable, and title is the only field that can be changed after loading.
 */
package com.garbera.mq.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A topic of a group, flattened by GroupJsonHelper: the author's fields carry a "user_" prefix, the group's "topicGroup_" and the topic a reply belongs to "topic_".
 */
public class Topic implements Serializable {
	/**
	 * Fixed version id, so serialized copies stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String _id;
	private String title;
	private String content;
	private Date created_at;
	private Date lastReplyTime;
	private ArrayList<String> photos;
	private ArrayList<String> showPhotos;
	private String user_id;
	private String user_nickname;
	private String user_icon;
	private int user_expert;
	private boolean user_groupEditor;
	private String topicGroup_name;
	/**
	 * Two underscores: the "topic_" prefix joined to the "_id" key.
	 */
	private String topic__id;
	private String priority;
	/**
	 * These counters and flags are primitives, so Gson leaves them at 0 when the key is missing.
	 */
	private int comments;
	private int hot;
	private int fresh;
	private int best;
	private int recommend;
	private String tat;
	private String toReply;
	/**
	 * Both stay null when the JSON lacks them, so callers must check before use.
	 */
	private TopicActivity topicActivity;
	private ArrayList<TopicLink> topicLinks;
	/**
	 * private is a Java keyword, so the JSON key "private" is mapped onto mPrivate here; the
	 * getter keeps the field's name.
	 */
	@SerializedName("private")
	private int mPrivate;

	public String get_id() {
		return _id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public Date getCreated_at() {
		return created_at;
	}

	public Date getLastReplyTime() {
		return lastReplyTime;
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}

	public ArrayList<String> getShowPhotos() {
		return showPhotos;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public String getUser_icon() {
		return user_icon;
	}

	public int getUser_expert() {
		return user_expert;
	}

	public boolean isUser_groupEditor() {
		return user_groupEditor;
	}

	public String getTopicGroup_name() {
		return topicGroup_name;
	}

	public String getTopic__id() {
		return topic__id;
	}

	public String getPriority() {
		return priority;
	}

	public int getComments() {
		return comments;
	}

	public int getHot() {
		return hot;
	}

	public int getFresh() {
		return fresh;
	}

	public int getBest() {
		return best;
	}

	public int getRecommend() {
		return recommend;
	}

	public String getTat() {
		return tat;
	}

	public String getToReply() {
		return toReply;
	}

	public TopicActivity getTopicActivity() {
		return topicActivity;
	}

	public ArrayList<TopicLink> getTopicLinks() {
		return topicLinks;
	}

	public int getmPrivate() {
		return mPrivate;
	}
}
