/*
 * Rebuilds Diary objects from a parcel by calling Diary's package-private Parcel constructor, and
 * creates Diary arrays of the requested size.
 */
package com.garbera.mq.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DiaryCreator implements Parcelable.Creator<Diary> {

	@Override
	public Diary createFromParcel(Parcel in) {
		return new Diary(in);
	}

	@Override
	public Diary[] newArray(int size) {
		return new Diary[size];
	}

}
