/*
 * Carries a group with its photos, recommended users, topics and activities, and can be parcelled.
 * writeToParcel writes twelve values with writeValue, and the protected constructor reads them
 * back in the same order, casting each one. Adding or moving a field means changing both lists
 * together; otherwise a cast fails or two fields swap values. The three nested lists are written
 * as values, so their elements must be of types a Parcel can write.
 */
package com.garbera.mq.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A topic group.
 */
public class Group implements Parcelable {
	private String _id;
	private String name;
	private String description;
	private ArrayList<String> photos;
	private int imageText;
	private int total;
	private String totalDesc;
	private String editor_nickname;
	private String ruleDes;
	private ArrayList<RecommendUser> recommend;
	private ArrayList<Topic> topics;
	private ArrayList<TopicActivity> topicActivities;

	/**
	 * Leaves every object field null and both ints 0; no setters follow.
	 */
	public Group() {
	}

	public String get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}

	public int getImageText() {
		return imageText;
	}

	public int getTotal() {
		return total;
	}

	public String getTotalDesc() {
		return totalDesc;
	}

	public String getEditor_nickname() {
		return editor_nickname;
	}

	public String getRuleDes() {
		return ruleDes;
	}

	public ArrayList<RecommendUser> getRecommend() {
		return recommend;
	}

	public ArrayList<Topic> getTopics() {
		return topics;
	}

	public ArrayList<TopicActivity> getTopicActivities() {
		return topicActivities;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(_id);
		dest.writeValue(name);
		dest.writeValue(description);
		dest.writeValue(photos);
		dest.writeValue(imageText);
		dest.writeValue(total);
		dest.writeValue(totalDesc);
		dest.writeValue(editor_nickname);
		dest.writeValue(ruleDes);
		dest.writeValue(recommend);
		dest.writeValue(topics);
		dest.writeValue(topicActivities);
	}

	@SuppressWarnings("unchecked")
	protected Group(Parcel in) {
		ClassLoader loader = getClass().getClassLoader();
		_id = (String) in.readValue(loader);
		name = (String) in.readValue(loader);
		description = (String) in.readValue(loader);
		photos = (ArrayList<String>) in.readValue(loader);
		// writeValue boxed the two ints, so they come back as Integer and are unboxed here.
		// writeToParcel always writes them, so they are never null at this point.
		imageText = (Integer) in.readValue(loader);
		total = (Integer) in.readValue(loader);
		totalDesc = (String) in.readValue(loader);
		editor_nickname = (String) in.readValue(loader);
		ruleDes = (String) in.readValue(loader);
		// Generic casts are erased, so the element types of these lists are not checked here. A
		// wrong element fails only when it is later used.
		recommend = (ArrayList<RecommendUser>) in.readValue(loader);
		topics = (ArrayList<Topic>) in.readValue(loader);
		topicActivities = (ArrayList<TopicActivity>) in.readValue(loader);
	}

	public static final Creator<Group> CREATOR = new Creator<Group>() {
		@Override
		public Group createFromParcel(Parcel in) {
			return new Group(in);
		}

		@Override
		public Group[] newArray(int size) {
			return new Group[size];
		}
	};
}
