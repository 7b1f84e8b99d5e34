/*
 * Holds a day as three ints and converts it to and from Calendar, Date, a Parcel and a yyyyMMdd
 * key. Ordering, equality and hash all use one packed number, (year * 12 + month) * 32 + day, so
 * two days are equal exactly when all three fields match.
 */
package com.garbera.mq.widget.materialcalendarview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import unnamed.CalendarDayCreator;

/**
 * One day of the calendar (year, zero-based month, day of month), without a time of day.
 */
public final class CalendarDay implements Parcelable {

	public static final Parcelable.Creator<CalendarDay> CREATOR = new CalendarDayCreator();

	private final int year;
	private final int month;
	private final int day;

	public CalendarDay(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public CalendarDay(Calendar calendar) {
		this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	public CalendarDay(Date date) {
		this(toCalendar(date));
	}

	public CalendarDay(Parcel in) {
		// Reads in the order writeToParcel writes. Java evaluates arguments left to right, so the
		// year is read first.
		this(in.readInt(), in.readInt(), in.readInt());
	}

	static Calendar toCalendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the time fields, so the result is midnight of the day rather than carrying
		// the current time of day.
		calendar.clear();
		calendar.set(year, month, day);
		return calendar;
	}

	public Date getDate() {
		return getCalendar().getTime();
	}

	/** yyyyMMdd, the key of the record map. */
	public String getKey() {
		// month is zero-based, so it is shifted by one: month 2, day 9 gives 03 and 09 for the MM
		// and dd parts.
		return String.format(java.util.Locale.US, "%04d%02d%02d", year, month + 1, day);
	}

	int compareTo(CalendarDay other) {
		// Consecutive months differ by 32 in the packed number and days stay within 1 to 31, so
		// day 31 of one month still sorts below day 1 of the next.
		return (year * 12 + month) * 32 + day - ((other.year * 12 + other.month) * 32 + other.day);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
	}

	@Override
	public int hashCode() {
		return (year * 12 + month) * 32 + day;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(year);
		dest.writeInt(month);
		dest.writeInt(day);
	}
}
