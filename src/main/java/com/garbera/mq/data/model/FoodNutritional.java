/*
 * Holds a nutrient name and its amount, both as text, and passes them through a Parcel.
 * writeToParcel and the protected constructor must write and read nutrient, then content, in the
 * same order.
 */
package com.garbera.mq.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One nutrient of a food and its amount.
 */
public class FoodNutritional implements Parcelable {
	private String nutrient;
	private String content;

	/**
	 * Leaves both fields null. There are no setters, so values arrive only through the Parcel
	 * constructor or field access.
	 */
	public FoodNutritional() {
	}

	public String getNutrient() {
		return nutrient;
	}

	public String getContent() {
		return content;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(nutrient);
		dest.writeValue(content);
	}

	@SuppressWarnings("unchecked")
	protected FoodNutritional(Parcel in) {
		ClassLoader loader = getClass().getClassLoader();
		nutrient = (String) in.readValue(loader);
		content = (String) in.readValue(loader);
	}

	public static final Creator<FoodNutritional> CREATOR = new Creator<FoodNutritional>() {
		@Override
		public FoodNutritional createFromParcel(Parcel in) {
			return new FoodNutritional(in);
		}

		@Override
		public FoodNutritional[] newArray(int size) {
			return new FoodNutritional[size];
		}
	};
}
