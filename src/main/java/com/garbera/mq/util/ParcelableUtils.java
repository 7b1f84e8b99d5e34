package com.garbera.mq.util;

import android.os.Parcel;

import java.util.Date;

/**
 * Null-safe Parcel writes and reads: each value is preceded by a flag saying whether it is present.
 */
public class ParcelableUtils {

	public static void write(Parcel dest, String value) {
		dest.writeInt(value == null ? 0 : 1);
		if (value != null)
			dest.writeString(value);
	}

	public static void write(Parcel dest, Date value) {
		dest.writeInt(value == null ? 0 : 1);
		if (value != null)
			dest.writeLong(value.getTime());
	}

	public static void write(Parcel dest, boolean value) {
		dest.writeInt(value ? 1 : 0);
	}

	public static String readString(Parcel in) {
		return in.readInt() == 1 ? in.readString() : null;
	}

	public static Date readDate(Parcel in) {
		return in.readInt() == 1 ? new Date(in.readLong()) : null;
	}

	public static boolean readBoolean(Parcel in) {
		return in.readInt() == 1;
	}
}
