/*
 * Lays out a weekday header and a fixed grid of six rows of seven day cells once, then bind fills
 * the cells for this month. Each real day cell carries its CalendarDay as a tag, and bind stores
 * the maximum day, so onClick reads both to choose between onDateChanged and onDateOver. Until
 * bind runs the cells have no tags, so taps are ignored.
 */
package com.garbera.mq.widget.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.widget.materialcalendarview.spans.DotSpan;

import java.util.Calendar;
import java.util.Map;

/**
 * One month page: a row of weekday names and six weeks of days. Days before the minimum are
 * disabled, days after the maximum report onDateOver, the selected day is circled and days with a
 * record get a dot.
 */
public class MonthView extends LinearLayout implements View.OnClickListener {

	public interface Callbacks {
		void onDateChanged(CalendarDay date);

		void onDateOver(CalendarDay day);
	}

	static final int SELECTED_COLOR = 0xFF5CB85C;
	private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

	private final CalendarDay month;
	/**
	 * Six weeks of seven days, enough for any month at any starting weekday.
	 */
	private final TextView[] dayViews = new TextView[42];
	private Callbacks callbacks;
	/**
	 * Kept from the last bind so onClick judges taps against the same limit used to grey the days.
	 */
	private CalendarDay max;

	public MonthView(Context context, CalendarDay month) {
		super(context);
		this.month = month;
		setOrientation(VERTICAL);
		LinearLayout header = row(context);
		for (String name : WEEK_DAYS) {
			TextView text = cell(context, header);
			text.setText(name);
			text.setTextColor(Color.GRAY);
		}
		for (int week = 0; week < 6; week++) {
			LinearLayout row = row(context);
			for (int i = 0; i < 7; i++) {
				TextView text = cell(context, row);
				text.setOnClickListener(this);
				dayViews[week * 7 + i] = text;
			}
		}
	}

	private LinearLayout row(Context context) {
		LinearLayout row = new LinearLayout(context);
		// Height 0 with weight 1 shares the height equally among the header and the six weeks.
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		return row;
	}

	private TextView cell(Context context, LinearLayout row) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		row.addView(text, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		return text;
	}

	public CalendarDay getMonth() {
		return month;
	}

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	/** Lays the days out again for the given selection, limits and record map (yyyyMMdd keys). */
	public void bind(CalendarDay selected, CalendarDay min, CalendarDay max, Map<String, Boolean> records) {
		this.max = max;
		Calendar calendar = month.getCalendar();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Columns start at Sunday: a month whose first falls on a Wednesday (DAY_OF_WEEK 4) gets
		// offset 3, so cell 3 shows day 1.
		int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		CalendarDay today = new CalendarDay(Calendar.getInstance());
		for (int i = 0; i < dayViews.length; i++) {
			TextView view = dayViews[i];
			// With offset 3, cells 0 to 2 get day numbers -2 to 0 and stay blank, as do cells past
			// the month's last day.
			int dayOfMonth = i - offset + 1;
			if (dayOfMonth < 1 || dayOfMonth > days) {
				view.setText("");
				view.setTag(null);
				view.setEnabled(false);
				// Views are reused across binds, so a circle left from an earlier selection has to
				// be removed here too.
				view.setBackgroundDrawable(null);
				continue;
			}
			CalendarDay day = new CalendarDay(month.getYear(), month.getMonth(), dayOfMonth);
			view.setTag(day);
			SpannableString text = new SpannableString(String.valueOf(dayOfMonth));
			// Boolean.TRUE.equals treats a missing key and a null value alike as no dot.
			if (records != null && Boolean.TRUE.equals(records.get(day.getKey()))) {
				text.setSpan(new DotSpan(4, SELECTED_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			view.setText(text);
			// A disabled cell does not get clicks, so days before the minimum never reach onClick.
			boolean enabled = min == null || day.compareTo(min) >= 0;
			view.setEnabled(enabled);
			view.setTypeface(null, day.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
			// equals checks the type first, so a null selection circles no day.
			if (day.equals(selected)) {
				GradientDrawable circle = new GradientDrawable();
				circle.setShape(GradientDrawable.OVAL);
				circle.setColor(SELECTED_COLOR);
				view.setBackgroundDrawable(circle);
				view.setTextColor(Color.WHITE);
			} else {
				view.setBackgroundDrawable(null);
				// Days after the maximum are greyed like disabled ones but stay enabled, so a tap
				// still reaches onClick and becomes onDateOver.
				boolean over = max != null && day.compareTo(max) > 0;
				view.setTextColor(!enabled || over ? Color.LTGRAY : Color.DKGRAY);
			}
		}
	}

	@Override
	public void onClick(View v) {
		CalendarDay day = (CalendarDay) v.getTag();
		// Blank cells carry a null tag, so a tap on them does nothing.
		if (day == null || callbacks == null) {
			return;
		}
		if (max != null && day.compareTo(max) > 0) {
			callbacks.onDateOver(day);
		} else {
			callbacks.onDateChanged(day);
		}
	}
}
