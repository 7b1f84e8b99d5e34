/*
 * Builds a title bar and a ViewPager of MonthViews, with PageCalculator mapping page indexes to
 * months counted from minDate. MonthPagerAdapter creates each page and binds it with the
 * selection, limits and record map held here. Every setter that changes that state rebinds the
 * live pages; changing the limits also rebuilds the pages and pages back into range. The static
 * accessors hand the pager, adapter, controls, current month and listeners to the listener objects
 * created in the constructor.
 */
package com.garbera.mq.widget.materialcalendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.CalendarDateSelectionListener;
import unnamed.CalendarNavClickListener;
import unnamed.CalendarPageChangeListener;
import unnamed.CalendarPageTransformer;

/**
 * A month calendar: a title bar with previous and next controls over a pager of MonthViews, one
 * page per month from the minimum date to the later of today and the last selectable date.
 */
public class MaterialCalendarView extends LinearLayout {

	private final TextView prevButton;
	private final TextView prevArrow;
	private final TextView nextButton;
	private final TextView nextArrow;
	private final TextView title;
	private final ViewPager pager;
	private final MonthPagerAdapter adapter = new MonthPagerAdapter();
	private final PageCalculator pageCalculator = new PageCalculator();
	/**
	 * One Callbacks object is shared by every MonthView page this adapter creates.
	 */
	private final MonthView.Callbacks monthCallbacks = new CalendarDateSelectionListener(this);

	/**
	 * First day of the month on screen, set from PageCalculator.getDayForPage so it always lies
	 * within the page range.
	 */
	private CalendarDay currentMonth;
	private CalendarDay selectedDate;
	private CalendarDay minDate = new CalendarDay(2000, 0, 1);
	private CalendarDay maxSelectDate;
	private Map<String, Boolean> daysHasRecordMap;
	private OnDateChangedListener dateChangedListener;
	private OnMonthChangedListener monthChangedListener;

	public MaterialCalendarView(Context context) {
		this(context, null);
	}

	public MaterialCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Pixels per density-independent pixel, used to size the bar and the pager.
		int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		// One listener serves all four controls; it receives this view so it can reach the pager
		// and controls through the static accessors.
		View.OnClickListener nav = new CalendarNavClickListener(this);
		prevArrow = navText(context, bar, "◀", nav);
		prevButton = navText(context, bar, "上月", nav);
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		nextButton = navText(context, bar, "下月", nav);
		nextArrow = navText(context, bar, "▶", nav);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 48 * dp));

		pager = new ViewPager(context);
		// A view needs an id for the framework to save and restore its state, and this pager is
		// made in code with no id of its own.
		pager.setId(View.generateViewId());
		pager.setAdapter(adapter);
		pager.setPageTransformer(false, new CalendarPageTransformer(this));
		pager.addOnPageChangeListener(new CalendarPageChangeListener(this));
		// Seven rows of 44 dp: the weekday row plus six weeks in each MonthView.
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 7 * 44 * dp));
		// Runs last because it needs the pager, adapter and title built above; it opens on today's
		// month.
		setCurrentDate(null);
	}

	private TextView navText(Context context, LinearLayout bar, String text, View.OnClickListener listener) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		view.setPadding(pad, 0, pad, 0);
		view.setOnClickListener(listener);
		bar.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		return view;
	}

	public static ViewPager getPager(MaterialCalendarView view) {
		return view.pager;
	}

	public static MonthPagerAdapter getAdapter(MaterialCalendarView view) {
		return view.adapter;
	}

	public static PageCalculator getPageCalculator(MaterialCalendarView view) {
		return view.pageCalculator;
	}

	public static TextView getNextArrow(MaterialCalendarView view) {
		return view.nextArrow;
	}

	public static TextView getNextButton(MaterialCalendarView view) {
		return view.nextButton;
	}

	public static TextView getPrevArrow(MaterialCalendarView view) {
		return view.prevArrow;
	}

	public static TextView getPrevButton(MaterialCalendarView view) {
		return view.prevButton;
	}

	public static CalendarDay getCurrentMonth(MaterialCalendarView view) {
		return view.currentMonth;
	}

	public static void setCurrentMonth(MaterialCalendarView view, CalendarDay month) {
		view.currentMonth = month;
	}

	public static OnDateChangedListener getDateChangedListener(MaterialCalendarView view) {
		return view.dateChangedListener;
	}

	public static OnMonthChangedListener getMonthChangedListener(MaterialCalendarView view) {
		return view.monthChangedListener;
	}

	/** Shows the current month in the title and enables the controls that have a page to go to. */
	public static void updateTitle(MaterialCalendarView view) {
		view.title.setText(view.currentMonth.getYear() + "年" + (view.currentMonth.getMonth() + 1) + "月");
		// The controls follow the pager position: first page has no previous, last page has no
		// next.
		boolean hasPrev = view.pager.getCurrentItem() > 0;
		boolean hasNext = view.pager.getCurrentItem() < view.adapter.getCount() - 1;
		view.prevButton.setEnabled(hasPrev);
		view.prevArrow.setEnabled(hasPrev);
		view.nextButton.setEnabled(hasNext);
		view.nextArrow.setEnabled(hasNext);
	}

	public void setOnDateChangedListener(OnDateChangedListener listener) {
		dateChangedListener = listener;
	}

	public void setOnMonthChangedListener(OnMonthChangedListener listener) {
		monthChangedListener = listener;
	}

	public void setSelectedDate(Date date) {
		setSelectedDate(date == null ? null : new CalendarDay(date));
	}

	public void setSelectedDate(CalendarDay date) {
		selectedDate = date;
		adapter.refresh();
	}

	public CalendarDay getSelectedDate() {
		return selectedDate;
	}

	/** Pages to the month of the date, or of today when it is null. */
	public void setCurrentDate(Date date) {
		// getPageForDay clamps, so a date before the minimum month shows the first page and one
		// after the last month shows the last page.
		CalendarDay day = new CalendarDay(date == null ? new Date() : date);
		int page = pageCalculator.getPageForDay(day);
		currentMonth = pageCalculator.getDayForPage(page);
		// false jumps straight to the page without the sliding animation.
		pager.setCurrentItem(page, false);
		updateTitle(this);
	}

	public void setMinimumDate(Calendar calendar) {
		// null restores the default minimum from the field initializer.
		minDate = calendar == null ? new CalendarDay(2000, 0, 1) : new CalendarDay(calendar);
		rangeChanged();
	}

	/** Days after this one are shown greyed and report onDateOver when tapped. */
	public void setMaxiSelectDate(Date date) {
		maxSelectDate = date == null ? null : new CalendarDay(date);
		rangeChanged();
	}

	/** Days whose yyyyMMdd key maps to true get a dot. */
	public void setDaysHasRecordMap(Map<String, Boolean> map) {
		daysHasRecordMap = map;
		adapter.refresh();
	}

	private void rangeChanged() {
		// The month is captured before the pages are rebuilt so setCurrentDate can return to it,
		// clamped to the new range.
		CalendarDay month = currentMonth;
		// Since getItemPosition answers POSITION_NONE, this makes the pager drop and recreate
		// every page for the new count.
		adapter.notifyDataSetChanged();
		adapter.refresh();
		setCurrentDate(month == null ? null : month.getDate());
	}

	/** Maps page indexes to months, counting from the minimum date's month. */
	public class PageCalculator {

		public CalendarDay getDayForPage(int page) {
			// minDate.getCalendar() returns a new Calendar, so changing it here leaves minDate
			// untouched.
			Calendar calendar = minDate.getCalendar();
			// Moving to day 1 before adding months makes each result the first of its month, the
			// form OnMonthChangedListener is given.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.add(Calendar.MONTH, page);
			return new CalendarDay(calendar);
		}

		public int getPageForDay(CalendarDay day) {
			// Month difference from the minimum: minimum in month 0 and the day in month 2 of the
			// next year gives 12 + 2 = 14.
			int page = (day.getYear() - minDate.getYear()) * 12 + day.getMonth() - minDate.getMonth();
			return Math.max(0, Math.min(page, getCount() - 1));
		}

		public int getCount() {
			// The last page is the later of today's month and the month of maxSelectDate.
			CalendarDay last = new CalendarDay(Calendar.getInstance());
			if (maxSelectDate != null && maxSelectDate.compareTo(last) > 0) {
				last = maxSelectDate;
			}
			// Counts months inclusively and never returns fewer than one: minimum in month 0 and
			// last in month 5 of the same year gives 6 pages.
			return Math.max(1, (last.getYear() - minDate.getYear()) * 12 + last.getMonth() - minDate.getMonth() + 1);
		}
	}

	/** One MonthView per month page; the live pages are rebound when the state changes. */
	public class MonthPagerAdapter extends PagerAdapter {

		/**
		 * The pages currently instantiated, so refresh and setCurrentMonth can rebind them;
		 * destroyItem takes each one out again.
		 */
		private final List<MonthView> pages = new ArrayList<MonthView>();

		@Override
		public int getCount() {
			return pageCalculator.getCount();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Callbacks are set and the page bound before it is added, so a new page shows the
			// current selection and dots at once.
			MonthView page = new MonthView(getContext(), pageCalculator.getDayForPage(position));
			page.setCallbacks(monthCallbacks);
			bind(page);
			container.addView(page);
			pages.add(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			pages.remove(object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page counts as changed, so notifyDataSetChanged rebuilds all of them; this is
			// what rangeChanged relies on.
			return POSITION_NONE;
		}

		/** Rebinds the page of the month being left, so it shows the latest selection and dots. */
		public void setCurrentMonth(CalendarDay month) {
			for (MonthView page : pages) {
				// Matching uses CalendarDay.equals, so month must be the first-of-month day a page
				// was created with.
				if (page.getMonth().equals(month)) bind(page);
			}
		}

		void refresh() {
			for (MonthView page : pages) bind(page);
		}

		private void bind(MonthView page) {
			page.bind(selectedDate, minDate, maxSelectDate, daysHasRecordMap);
		}
	}
}
