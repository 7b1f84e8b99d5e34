/*
 * An activity that can be passed through an Android Parcel as well as Java-serialized; the JSON
 * key "_id" fills id, and select is a flag with its own setter.
 */
package com.garbera.mq.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An activity a topic can join.
 */
public class TopicActivity implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("_id")
	private String id;
	private String name;
	private boolean select;

	public TopicActivity() {
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setIsSelect(boolean select) {
		this.select = select;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order id, name, select must match the read order in the Parcel constructor;
		// changing one side alone mixes up the values.
		dest.writeValue(id);
		dest.writeValue(name);
		dest.writeValue(select);
	}

	@SuppressWarnings("unchecked")
	protected TopicActivity(Parcel in) {
		ClassLoader loader = getClass().getClassLoader();
		id = (String) in.readValue(loader);
		name = (String) in.readValue(loader);
		// writeValue boxed the primitive into a non-null Boolean, so this cast and unboxing get
		// back the stored flag.
		select = (Boolean) in.readValue(loader);
	}

	public static final Creator<TopicActivity> CREATOR = new Creator<TopicActivity>() {
		@Override
		public TopicActivity createFromParcel(Parcel in) {
			return new TopicActivity(in);
		}

		@Override
		public TopicActivity[] newArray(int size) {
			return new TopicActivity[size];
		}
	};
}
