/*
 * Pairs an id with a name and can travel in a Parcel. writeToParcel writes _id and then name with
 * writeValue, and the protected constructor reads them back in that same order. Both sides must
 * keep that order.
 */
package com.garbera.mq.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {
	private String _id;
	private String name;

	public Category() {
	}

	public Category(String _id, String name) {
		this._id = _id;
		this.name = name;
	}

	public String get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(_id);
		dest.writeValue(name);
	}

	@SuppressWarnings("unchecked")
	protected Category(Parcel in) {
		ClassLoader loader = getClass().getClassLoader();
		// readValue returns what writeValue wrote, so a null id or name comes back as null.
		_id = (String) in.readValue(loader);
		name = (String) in.readValue(loader);
	}

	public static final Creator<Category> CREATOR = new Creator<Category>() {
		@Override
		public Category createFromParcel(Parcel in) {
			return new Category(in);
		}

		@Override
		public Category[] newArray(int size) {
			return new Category[size];
		}
	};
}
