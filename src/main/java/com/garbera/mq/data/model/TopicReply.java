/*
 * Holds one reply in a topic thread and lets it travel between Android components as a Parcelable.
 * The reply includes the replying user, the user being answered, photos, links and a list of
 * nested replies of the same type. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, because a Parcel carries no field names. CREATOR is how the framework
 * rebuilds an instance. Nested replies are written and read recursively through that same pair of
 * methods.
 */
package com.garbera.mq.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.util.ParcelableUtils;

import java.util.ArrayList;
import java.util.Date;

public class TopicReply implements Parcelable {
	/**
	 * writeToParcel does not write topicGroup, topicActivity, tat, user_expert, isOpen,
	 * to_user_groupEditor or links, so after a Parcel round trip they hold their defaults (null, 0
	 * or false).
	 */
	private String topicGroup;
	private TopicActivity topicActivity;
	private String tat;
	private int user_expert;
	private String topic__id;
	private boolean isOpen;
	private boolean user_groupEditor;
	private boolean to_user_groupEditor;
	private String topic_user;
	private String topic_userName;
	private String _id;
	private int position;
	private String content;
	private int innerComments;
	private Date created_at;
	private ArrayList<String> photos;
	/**
	 * Initialized here so the Parcel constructor can fill it with readTypedList, which needs an
	 * existing list. A reply that never calls setTopicReplyReply therefore starts with an empty
	 * list rather than null.
	 */
	private ArrayList<TopicReply> topicReplyReplies = new ArrayList<TopicReply>();
	private String clientType;
	private String user_id;
	private String user_icon;
	private String user_nickname;
	private String to_user_id;
	private String to_user_icon;
	private String to_user_nickname;
	private ArrayList<TopicLink> links;

	public String getTopicGroup() {
		return topicGroup;
	}

	public void setTopicGroup(String topicGroup) {
		this.topicGroup = topicGroup;
	}

	public void setTopicActivity(TopicActivity topicActivity) {
		this.topicActivity = topicActivity;
	}

	public TopicActivity getTopicActivity() {
		return topicActivity;
	}

	public String getTat() {
		return tat;
	}

	public void setTat(String tat) {
		this.tat = tat;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public int getUser_expert() {
		return user_expert;
	}

	public void setUser_expert(int user_expert) {
		this.user_expert = user_expert;
	}

	public ArrayList<TopicLink> getTopicLinks() {
		return links;
	}

	public void setTopicLinks(ArrayList<TopicLink> links) {
		this.links = links;
	}

	public boolean isUser_groupEditor() {
		return user_groupEditor;
	}

	public void setUser_groupEditor(boolean user_groupEditor) {
		this.user_groupEditor = user_groupEditor;
	}

	public boolean isTo_user_groupEditor() {
		return to_user_groupEditor;
	}

	public void setTo_user_groupEditor(boolean to_user_groupEditor) {
		this.to_user_groupEditor = to_user_groupEditor;
	}

	public String getTopic_id() {
		return topic__id;
	}

	public void setTopic_id(String topic__id) {
		this.topic__id = topic__id;
	}

	public String getTopic_user() {
		return topic_user;
	}

	public void setTopic_user(String topic_user) {
		this.topic_user = topic_user;
	}

	public String getTopic_userName() {
		return topic_userName;
	}

	public void setTopic_userName(String topic_userName) {
		this.topic_userName = topic_userName;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_icon() {
		return user_icon;
	}

	public void setUser_icon(String user_icon) {
		this.user_icon = user_icon;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreated_at() {
		return created_at;
	}

	public void setCreated_at(Date created_at) {
		this.created_at = created_at;
	}

	public int getInnerComments() {
		return innerComments;
	}

	public void setInnerComments(int innerComments) {
		this.innerComments = innerComments;
	}

	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}

	public void setTopicReplyReply(ArrayList<TopicReply> topicReplyReplies) {
		this.topicReplyReplies = topicReplyReplies;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String get_id() {
		return _id;
	}

	public int getPosition() {
		return position;
	}

	public String getContent() {
		return content;
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}

	public ArrayList<TopicReply> getTopicReplyReply() {
		return topicReplyReplies;
	}

	public String getClientType() {
		return clientType;
	}

	public String getTo_user_id() {
		return to_user_id;
	}

	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
	}

	public String getTo_user_icon() {
		return to_user_icon;
	}

	public void setTo_user_icon(String to_user_icon) {
		this.to_user_icon = to_user_icon;
	}

	public String getTo_user_nickname() {
		return to_user_nickname;
	}

	public void setTo_user_nickname(String to_user_nickname) {
		this.to_user_nickname = to_user_nickname;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the wire format. Each value must be read back at the same position in
		// TopicReply(Parcel), and inserting, removing or reordering one field shifts every later
		// read.
		ParcelableUtils.write(dest, _id);
		dest.writeInt(position);
		dest.writeInt(innerComments);
		ParcelableUtils.write(dest, content);
		ParcelableUtils.write(dest, created_at);
		// The photo list goes through Java serialization, so the constructor reads it back with
		// readSerializable and a cast to ArrayList<String>.
		dest.writeSerializable(photos);
		// Each nested reply is written by its own writeToParcel, so a deep thread is flattened
		// depth-first into the same Parcel.
		dest.writeTypedList(topicReplyReplies);
		ParcelableUtils.write(dest, clientType);
		ParcelableUtils.write(dest, user_id);
		ParcelableUtils.write(dest, user_icon);
		ParcelableUtils.write(dest, user_nickname);
		ParcelableUtils.write(dest, to_user_id);
		ParcelableUtils.write(dest, to_user_icon);
		ParcelableUtils.write(dest, to_user_nickname);
		ParcelableUtils.write(dest, topic__id);
		ParcelableUtils.write(dest, topic_user);
		ParcelableUtils.write(dest, topic_userName);
		// This is the last field written. It is read back with ParcelableUtils.readBoolean at the
		// end of the constructor, so any new field must be appended after it in both places.
		ParcelableUtils.write(dest, user_groupEditor);
	}

	/**
	 * The framework uses this to rebuild instances, and readTypedList in the constructor uses it
	 * for each nested reply.
	 */
	public static final Parcelable.Creator<TopicReply> CREATOR = new Parcelable.Creator<TopicReply>() {
		@Override
		public TopicReply createFromParcel(Parcel dest) {
			return new TopicReply(dest);
		}

		@Override
		public TopicReply[] newArray(int size) {
			return new TopicReply[size];
		}
	};

	/**
	 * Package-private, so outside code rebuilds a reply through CREATOR. Each read mirrors one
	 * write in writeToParcel, in the same order.
	 */
	TopicReply(Parcel dest) {
		_id = ParcelableUtils.readString(dest);
		position = dest.readInt();
		innerComments = dest.readInt();
		content = ParcelableUtils.readString(dest);
		created_at = ParcelableUtils.readDate(dest);
		photos = new ArrayList<String>();
		photos = (ArrayList<String>) dest.readSerializable();
		// Fills the list prepared by the field initializer, calling CREATOR once per nested reply,
		// which recurses into this constructor.
		dest.readTypedList(topicReplyReplies, TopicReply.CREATOR);
		clientType = ParcelableUtils.readString(dest);
		user_id = ParcelableUtils.readString(dest);
		user_icon = ParcelableUtils.readString(dest);
		user_nickname = ParcelableUtils.readString(dest);
		to_user_id = ParcelableUtils.readString(dest);
		to_user_icon = ParcelableUtils.readString(dest);
		to_user_nickname = ParcelableUtils.readString(dest);
		topic__id = ParcelableUtils.readString(dest);
		topic_user = ParcelableUtils.readString(dest);
		topic_userName = ParcelableUtils.readString(dest);
		user_groupEditor = ParcelableUtils.readBoolean(dest);
	}
}
