/*
 * Shows one user's daily records for a selected date: weight, four meal lists, sports, lines,
 * missions and dynamics. There is a pager of day pages and a calendar dialog for picking a date.
 * onCreate picks the date, then initViews builds the pages and empty caches, then initData starts
 * a server sync and local loads around that date. reInitData queries RecordManager for one day,
 * stores every result in per-day caches keyed by yyyyMMdd strings, and refreshes the header only
 * for the selected day. The caches, pages, pager and dialog are handed to separate listener and
 * thread classes through the public instance getters and the static accessors.
 */
package com.garbera.mq.view.activity.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.OldDynamic;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.ShowMission;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.adapter.record.MyRecordViewpagerAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.NumberTextView;
import com.garbera.mq.widget.dialog.CalendarDialog;
import com.garbera.mq.widget.materialcalendarview.OnDateChangedListener;
import com.garbera.mq.widget.materialcalendarview.OnMonthChangedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RecordCalendarClickListener;
import unnamed.RecordDateChangedListener;
import unnamed.RecordDayStatClickListener;
import unnamed.RecordLoadThread;
import unnamed.RecordRangeLoadThread;
import unnamed.RecordMonthChangedListener;
import unnamed.RecordPageChangeListener;
import unnamed.RecordViewBindThread;

@SuppressLint("SimpleDateFormat")
@SuppressWarnings("deprecation")
public class MyRecordActivity extends BaseActivityR {

	private ViewPager viewPager;

	private MyRecordAdpter recordAdapter;

	/**
	 * Single pattern for every cache key and page date tag, so "20240315" stands for 15 March
	 * 2024; keys made elsewhere must use the same format to hit the caches.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	private LayoutInflater inflater;

	private NumberTextView totalCostText;

	private NumberTextView totalGetText;

	private ImageView calendarButton;

	private TextView yearText;

	private TextView monthDayText;

	private CalendarDialog calendarDialog;

	/**
	 * Day whose records the adapter and header show; reInitData compares each loaded key against
	 * it.
	 */
	private Date currentDate;

	private Date baseMinDate;

	/**
	 * Stays null unless a token exists and the stored "updata_mindate" preference is positive;
	 * initData uses it to cut the sync range short.
	 */
	private Date syncMinDate;

	private boolean initialLoad = true;

	private MyRecordViewpagerAdapter pagerAdapter;

	private List<View> pageViews;

	/**
	 * Keyed by yyyyMMdd; a value is true when reInitData found any weight, lines or non-empty list
	 * for that day. The calendar dialog receives this same map reference.
	 */
	private Map<String, Boolean> daysHasRecordMap;
	private HashMap<String, MyWeight> weightMap;
	private HashMap<String, ArrayList<PendingFood>> breakfastMap;
	private HashMap<String, ArrayList<PendingFood>> lunchMap;
	private HashMap<String, ArrayList<PendingFood>> dinnerMap;
	private HashMap<String, ArrayList<PendingFood>> snackMap;
	private HashMap<String, ArrayList<PendingSport>> sportsMap;
	private HashMap<String, MyLines> linesMap;
	private HashMap<String, ArrayList<ShowMission>> missionsMap;
	private HashMap<String, ArrayList<OldDynamic>> dynamicsMap;

	OnDateChangedListener dateChangedListener = new RecordDateChangedListener(this);

	OnMonthChangedListener monthChangedListener = new RecordMonthChangedListener(this);

	/**
	 * The static accessors return the same map instances as the matching get...Cache instance
	 * methods, so both routes share one cache.
	 */
	public static HashMap<String, ArrayList<PendingFood>> getBreakfastMap(MyRecordActivity activity) {
		return activity.breakfastMap;
	}

	public static SimpleDateFormat getDateFormat(MyRecordActivity activity) {
		return activity.dateFormat;
	}

	public static HashMap<String, ArrayList<PendingFood>> getDinnerMap(MyRecordActivity activity) {
		return activity.dinnerMap;
	}

	public static HashMap<String, MyLines> getLinesMap(MyRecordActivity activity) {
		return activity.linesMap;
	}

	public static HashMap<String, ArrayList<PendingFood>> getLunchMap(MyRecordActivity activity) {
		return activity.lunchMap;
	}

	public static HashMap<String, ArrayList<PendingFood>> getSnackMap(MyRecordActivity activity) {
		return activity.snackMap;
	}

	public static HashMap<String, MyWeight> getWeightMap(MyRecordActivity activity) {
		return activity.weightMap;
	}

	public static Map<String, Boolean> getHasRecordMap(MyRecordActivity activity) {
		return activity.daysHasRecordMap;
	}

	public static HashMap<String, ArrayList<PendingSport>> getSportMap(MyRecordActivity activity) {
		return activity.sportsMap;
	}

	public static HashMap<String, ArrayList<ShowMission>> getMissionMap(MyRecordActivity activity) {
		return activity.missionsMap;
	}

	public static HashMap<String, ArrayList<OldDynamic>> getOldDynamicMap(MyRecordActivity activity) {
		return activity.dynamicsMap;
	}

	public MyRecordAdpter getAdapter() {
		return recordAdapter;
	}

	public void setAdapter(MyRecordAdpter adapter) {
		recordAdapter = adapter;
	}

	public SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

	public CalendarDialog getCalendarDialog() {
		return calendarDialog;
	}

	public List<View> getPageViews() {
		return pageViews;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public Date getSelectedDate() {
		return currentDate;
	}

	public void setSelectedDate(Date date) {
		currentDate = date;
	}

	public Date getStartDate() {
		return baseMinDate;
	}

	public Date getMinDate() {
		return syncMinDate;
	}

	public void setMinDate(Date date) {
		syncMinDate = date;
	}

	public Map<String, Boolean> getLoadedCache() {
		return daysHasRecordMap;
	}

	public HashMap<String, MyWeight> getWeightCache() {
		return weightMap;
	}

	public HashMap<String, ArrayList<PendingFood>> getBreakfastCache() {
		return breakfastMap;
	}

	public HashMap<String, ArrayList<PendingFood>> getLunchCache() {
		return lunchMap;
	}

	public HashMap<String, ArrayList<PendingFood>> getDinnerCache() {
		return dinnerMap;
	}

	public HashMap<String, ArrayList<PendingFood>> getSnackCache() {
		return snackMap;
	}

	public HashMap<String, ArrayList<PendingSport>> getSportCache() {
		return sportsMap;
	}

	public HashMap<String, MyLines> getLinesCache() {
		return linesMap;
	}

	public HashMap<String, ArrayList<ShowMission>> getMissionCache() {
		return missionsMap;
	}

	public HashMap<String, ArrayList<OldDynamic>> getDynamicCache() {
		return dynamicsMap;
	}

	/**
	 * Static entry to the private bindDayViewAsync, for classes outside the activity.
	 */
	public static void bindDayView(MyRecordActivity activity, String key, View view) {
		activity.bindDayViewAsync(key, view);
	}

	/**
	 * Copies the tags of a bound page into the totals and date header.
	 */
	public void finishDayBinding(View view) {
		applyDayTags(view);
	}

	public MyRecordActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra yields -1, so both "no date given" and any non-positive time fall back
		// to now.
		long timeLong = getIntent().getLongExtra("currentDate", -1);
		if (timeLong > 0) {
			currentDate = new Date(timeLong);
		}
		else {
			currentDate = new Date();
		}

		try {
			// Fixed earliest date exposed through getStartDate; if parsing failed it would stay
			// null.
			baseMinDate = dateFormat.parse("20140601");
		}
		catch (ParseException e) {
			e.printStackTrace();
		}

		// initViews must run first, because initData uses the dialog, pages, pager and caches that
		// it creates.
		initViews();
		initData();
	}

	private void initViews() {

		calendarDialog = new CalendarDialog(this);
		mTitleBar.setTitle(R.string.ui_main_record);
		mTitleBar.setRightText("每日分析");
		mTitleBar.setRightBtnClickListener(new RecordDayStatClickListener(this));

		yearText = (TextView) findViewById(R.id.record_date_year);
		monthDayText = (TextView) findViewById(R.id.record_day_month);
		totalCostText = (NumberTextView) findViewById(R.id.record_totalcost_burn);
		totalGetText = (NumberTextView) findViewById(R.id.record_totalcost_get);
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		recordAdapter = new MyRecordAdpter(this);
		inflater = LayoutInflater.from(this);

		totalCostText.setMaxLenth(5);
		totalGetText.setMaxLenth(5);

		calendarButton = (ImageView) findViewById(R.id.record_to_calendar);

		// Caches are created before any loader thread starts in initData, so the threads never see
		// null maps.
		daysHasRecordMap = new HashMap<String, Boolean>();

		weightMap = new HashMap<String, MyWeight>();
		breakfastMap = new HashMap<String, ArrayList<PendingFood>>();
		lunchMap = new HashMap<String, ArrayList<PendingFood>>();
		dinnerMap = new HashMap<String, ArrayList<PendingFood>>();
		snackMap = new HashMap<String, ArrayList<PendingFood>>();
		sportsMap = new HashMap<String, ArrayList<PendingSport>>();
		linesMap = new HashMap<String, MyLines>();
		missionsMap = new HashMap<String, ArrayList<ShowMission>>();
		dynamicsMap = new HashMap<String, ArrayList<OldDynamic>>();

		pageViews = new ArrayList<View>();
		// Four pages share one layout; initRecordsByDate fills indices 1 to 3 with yesterday, the
		// chosen day and tomorrow.
		for (int i = 0; i < 4; i++) {
			pageViews.add(inflater.inflate(R.layout.record_main_content, null));
		}

		pagerAdapter = new MyRecordViewpagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);

		// 将记录Map传递到日历弹出Dialog
		calendarDialog.setDaysHasRecordMap(daysHasRecordMap);

	}

	private void initData() {
		// 将时间传递给日历Dialog，日历Dialog显示该时间所在月，并显示该时间被选中
		calendarDialog.setCurrentDate(currentDate);
		// Today is the last selectable date, whatever date was passed in.
		calendarDialog.setMaxSelectDate(new Date());

		calendarDialog.setOnDateChangedListener(dateChangedListener);
		calendarDialog.setOnMonthChangedListener(monthChangedListener);

		Calendar minDate = Calendar.getInstance();
		minDate.setTime(currentDate);
		// 二个月前第一天
		minDate.add(Calendar.MONTH, -2);
		// Start of the load range: day 1 of the month two months earlier, at 00:00:00. For 15
		// March this gives 1 January.
		minDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), 1, 0, 0, 0);
		Date start = minDate.getTime();
		Date tomoDate = new Date();
		minDate.clear();
		minDate.setTime(tomoDate);
		// The end is now plus one day, so today's records stay inside the range whatever their
		// time. For example, 10 May 14:00 gives 11 May 14:00.
		minDate.add(Calendar.DAY_OF_YEAR, 1);
		Date end = minDate.getTime();
		if (MqHelper.hasToken()) {
			long minDateTime = PrefManager.getInstance().get().getLong("updata_mindate", 0);
			if (minDateTime > 0) {
				syncMinDate = new Date(minDateTime);
			}
		}
		// With a stored sync date, only the older span from start up to syncMinDate is synced, and
		// only if start is earlier. A start on or after syncMinDate triggers no sync. Without a
		// stored date, a logged-in user syncs the whole start..end range.
		if (syncMinDate != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(start);
			Date allDayFirst = c.getTime();// 要同步的时间
			if (allDayFirst.compareTo(syncMinDate) < 0) {
				Date syncStart = c.getTime();
				Date syncEnd = syncMinDate;
				RecordManager.getInstance().syncRecordData(syncStart, syncEnd);
			}
		}
		else {
			if (MqHelper.hasToken()) {
				RecordManager.getInstance().syncRecordData(start, end);
			}
		}

		// 加载默认数据
		initRecordsByDate(currentDate);
		// The local range load runs whether or not a sync was started.
		loadRecordRange(start, end);

		// 日历图标点击事件
		calendarButton.setOnClickListener(new RecordCalendarClickListener(this));

		viewPager.addOnPageChangeListener(new RecordPageChangeListener(this));

	}

	private void applyDayTags(View view) {
		// A missing calorie tag shows an empty string rather than "null".
		totalCostText.setText(view.getTag(R.id.tag_time_food_Callory) == null ? "" : (String) view.getTag(R.id.tag_time_food_Callory));
		this.totalGetText.setText(view.getTag(R.id.tag_time_sport_Callory) == null ? "" : (String) view.getTag(R.id.tag_time_sport_Callory));
		// String.valueOf turns a missing tag into "null", which has four characters and fails the
		// length test, so the header is left unchanged.
		String mDate = String.valueOf(view.getTag(R.id.tag_currentdate));
		if (mDate != null && mDate.length() >= 8) {
			yearText.setText(mDate.substring(0, 4) + "年");
			// Splits the yyyyMMdd tag, so "20240315" shows as "2024年" and "03月15日". The dialog is
			// then moved to that same date.
			monthDayText.setText(mDate.substring(4, 6) + "月" + mDate.substring(6) + "日");
			try {
				calendarDialog.setCurrentDate(this.dateFormat.parse(mDate));
			}
			catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_record;
	}

	public void initRecordsByDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		c.add(Calendar.DAY_OF_YEAR, -1);

		// The previous day's page gets only a date tag and a load, not the bind call used for the
		// selected day.
		pageViews.get(1).setTag(R.id.tag_currentdate, dateFormat.format(c.getTime()));
		loadDayRecords(dateFormat.format(c.getTime()), pageViews.get(1));

		bindDayViewAsync(dateFormat.format(date), pageViews.get(2));
		loadDayRecords(dateFormat.format(date), pageViews.get(2));

		c.clear();
		c.setTime(date);
		c.add(Calendar.DAY_OF_YEAR, 1);

		// Tomorrow's page is tagged with its date but no load is started for it here.
		pageViews.get(3).setTag(R.id.tag_currentdate, dateFormat.format(c.getTime()));

		viewPager.setCurrentItem(536870914);
	}

	/**
	 * Each call starts a new thread for the given key and page; nothing here limits how many run
	 * at once.
	 */
	public void loadDayRecords(final String day, final View view) {

		new RecordLoadThread(this, day, view).start();

	}

	private void bindDayViewAsync(final String key, final View view) {

		new RecordViewBindThread(this, view, key).start();

	}

	/**
	 * 刷新指定时间数据
	 * 
	 * @param date
	 * @param mAdapter
	 */
	public void reInitData(final Date date, final MyRecordAdpter mAdapter) {
		// The meal slot numbers 0 to 3 passed to getFoods map to breakfast, lunch, dinner and
		// snack, by the cache each result goes into.
		final String key = dateFormat.format(date);
		final MyWeight weight = RecordManager.getInstance().getWeight(key);
		final ArrayList<PendingFood> breakfastList = RecordManager.getInstance().getFoods(0, key);
		final ArrayList<PendingFood> lunchList = RecordManager.getInstance().getFoods(1, key);
		final ArrayList<PendingFood> dinnerList = RecordManager.getInstance().getFoods(2, key);
		final ArrayList<PendingFood> snackList = RecordManager.getInstance().getFoods(3, key);
		final List<PendingSport> sportList = RecordManager.getInstance().getSports(key);
		final MyLines lines = RecordManager.getInstance().getLines(key);
		final List<ShowMission> missionList = RecordManager.getInstance().getMissionList(key);
		final List<OldDynamic> dynamicsList = RecordManager.getInstance().getOldDynamicList(key);
		// 任意一项有记录即视为当天有记录
		boolean hasRecord = false;
		if (weight != null)
			hasRecord = true;
		if (!hasRecord && breakfastList != null && breakfastList.size() != 0) {
			hasRecord = true;
		}
		if (!hasRecord && lunchList != null && lunchList.size() != 0) {
			hasRecord = true;
		}
		if (!hasRecord && dinnerList != null && dinnerList.size() != 0) {
			hasRecord = true;
		}
		if (!hasRecord && snackList != null && snackList.size() != 0) {
			hasRecord = true;
		}
		if (!hasRecord && sportList != null && sportList.size() != 0) {
			hasRecord = true;
		}
		if (!hasRecord && lines != null) {
			hasRecord = true;
		}
		if (!hasRecord && missionList != null && missionList.size() != 0) {
			hasRecord = true;
		}
		if (!hasRecord && dynamicsList != null && dynamicsList.size() != 0) {
			hasRecord = true;
		}
		// Every query result is cached, nulls included, so a later lookup can tell a day loaded as
		// empty from a day never loaded.
		daysHasRecordMap.put(key, hasRecord);
		this.weightMap.put(key, weight);
		this.breakfastMap.put(key, breakfastList);
		this.lunchMap.put(key, lunchList);
		this.dinnerMap.put(key, dinnerList);
		this.snackMap.put(key, snackList);
		// These three results are declared as List, so they are cast into ArrayList caches. Any
		// other List implementation would throw ClassCastException here.
		this.sportsMap.put(key, sportList == null ? null : (ArrayList<PendingSport>) sportList);
		this.missionsMap.put(key, missionList == null ? null : (ArrayList<ShowMission>) missionList);
		this.dynamicsMap.put(key, dynamicsList == null ? null : (ArrayList<OldDynamic>) dynamicsList);

		this.linesMap.put(key, lines);

		// Days other than the selected one only fill the caches. Only the selected day rebinds the
		// adapter and rewrites the date header and both totals.
		if (key.equals(this.dateFormat.format(this.currentDate))) {
			mAdapter.bindData(weight, breakfastList, lunchList, dinnerList, snackList, sportList, lines, missionList, dynamicsList);
			mAdapter.notifyDataSetChanged(currentDate);

			yearText.setText(key.substring(0, 4) + "年");
			monthDayText.setText(key.substring(4, 6) + "月" + key.substring(6) + "日");

			// Totals come from the adapter after bindData, so they reflect the lists just bound.
			String totalCost = "" + mAdapter.getTotalCost();
			totalCostText.setText(totalCost);
			String totalGet = "" + mAdapter.getTotalGet();
			this.totalGetText.setText(totalGet);
		}
	}

	/**
	 * 加载指定时间范围内的记录
	 * 
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 */
	public void loadRecordRange(final Date startDate, final Date endDate) {

		// Starts one thread for the whole range; its results are not awaited here.
		new RecordRangeLoadThread(this, startDate, endDate).start();
	}

	public static void enterActivity(Context context, Date d) {
		Intent intent = new Intent(context, MyRecordActivity.class);
		// A null date adds no extra, so onCreate falls back to the current time.
		if (d != null) {
			intent.putExtra("currentDate", d.getTime());
		}
		context.startActivity(intent);
	}

}
