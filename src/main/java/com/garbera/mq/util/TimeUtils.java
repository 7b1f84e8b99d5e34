/*
 * Converts between epoch timestamps, Date objects and date strings, and turns timestamps into
 * relative Chinese labels such as 刚刚 or 昨天 for display. The relative-label methods accept seconds
 * or milliseconds and normalize to milliseconds. They then sort the age against the current clock
 * into buckets and fall back to format for older, absolute dates. Parsing methods build a fresh
 * SimpleDateFormat in the default zone and locale, and most report failure with a null, zero,
 * placeholder or current-time result rather than throwing. Besides the DAY constant, the only
 * static state is one Calendar that remainDateToString reuses.
 */
package com.garbera.mq.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Each parse or format makes its own SimpleDateFormat, which uses the device's default time zone
 * and locale; only a time string ending in Z is read in UTC.
 */
public class TimeUtils {

	/**
	 * Milliseconds in 24 hours; getDiaryTime uses it as the cutoff for showing only a clock time.
	 */
	public final static int DAY = 86400000;

	/**
	 * Mutable Calendar kept across calls; only remainDateToString uses it, setting its time before
	 * each read.
	 */
	private static Calendar calendar = Calendar.getInstance();

	public static String getTimeAgo(long duration) {
		// values given in seconds are converted to milliseconds
		if (duration < 1000000000000L) {
			duration *= 1000;
		}

		long now = System.currentTimeMillis();

		String ago = null;
		// Future or non-positive times: non-positive values and those less than 1000000000 ms
		// ahead give 刚刚, and anything further ahead returns null.
		if (duration > now || duration <= 0) {
			if (duration - now < 1000000000)
				ago = "刚刚";
			return ago;
		}
		// Keep the instant itself for the date branch, because duration is overwritten with the
		// age on the next line.
		long timestamp = duration;
		duration = now - duration;

		// Age buckets: under 1 min is 刚刚, under 2 min is 1分钟前, under 50 min is whole minutes (30
		// min gives 30分钟前), under 90 min is 1小时前, and under 24 h is whole hours (130 min gives
		// 2小时前).
		if (duration < 1 * 60 * 1000) { // last min
			ago = "刚刚";
		} else if (duration < 2 * 60 * 1000) { // within 2 min
			ago = "1分钟前";
		} else if (duration < 50 * 60 * 1000L) { // last hour
			ago = duration / (60 * 1000) + "分钟前";
		} else if (duration < 90 * 60 * 1000L) { // within 90 min
			ago = "1小时前";
		} else if (duration < 24 * 60 * 60 * 1000L) { // 几小时前
			ago = duration / (60 * 60 * 1000) + "小时前";
		} else {
			// Ages of 24 to 48 h give 昨天 and 48 to 72 h give 前天, counted in elapsed hours, not
			// calendar days; anything older shows month and day.
			if (duration < 2 * 24 * 60 * 60 * 1000L) {
				ago = "昨天";
			} else if (duration < 3 * 24 * 60 * 60 * 1000L) {
				ago = "前天";
			}
			// more than 2 days ago
			else {
				Date date = new Date(timestamp);
				ago = format(date, "MM月dd日");
			}
		}
		return ago;
	}

	/**
	 * Same seconds handling, future handling and age buckets as getTimeAgo, but the day-or-older
	 * branches append the HH:mm clock time.
	 */
	public static String getTimeDetail(long duration) {

		// values given in seconds are converted to milliseconds
		if (duration < 1000000000000L) {
			duration *= 1000;
		}
		Date humanDate = new Date(duration);

		long now = System.currentTimeMillis();
		Date nowDate = new Date();
		String ago = null;
		if (duration > now || duration <= 0) {
			if (duration - now < 1000000000)
				ago = "刚刚";
			return ago;
		}
		duration = now - duration;

		if (duration < 1 * 60 * 1000) { // sec
			ago = "刚刚";
		} else if (duration < 2 * 60 * 1000) { // within 2 min
			ago = "1分钟前";
		} else if (duration < 50 * 60 * 1000L) { // last hour
			ago = duration / (60 * 1000) + "分钟前";
		} else if (duration < 90 * 60 * 1000L) { // within 90 min
			ago = "1小时前";
		} else if (duration < 24 * 60 * 60 * 1000L) {
			ago = duration / (60 * 60 * 1000) + "小时前";
		} else {
			if (duration < 2 * 24 * 60 * 60 * 1000L)
				ago = "昨天 " + format(humanDate, "HH:mm");
			else if (duration < 3 * 24 * 60 * 60 * 1000L)
				ago = "前天 " + format(humanDate, "HH:mm");
			// more than 2 days ago
			else {
				// Older than 72 h: the year is shown only when it differs from the current year,
				// compared through Date.getYear.
				if (nowDate.getYear() != humanDate.getYear()) {
					ago = format(humanDate, "yyyy年MM月dd日 HH:mm");
				} else {
					ago = format(humanDate, "MM月dd日 HH:mm");
				}

			}
		}
		return ago;
	}

	public static String getTimeDetail2(long duration) {

		// values given in seconds are converted to milliseconds
		if (duration < 1000000000000L) {
			duration *= 1000;
		}
		Date humanDate = new Date(duration);

		long now = System.currentTimeMillis();
		Date nowDate = new Date();
		String ago = null;
		if (duration > now || duration <= 0) {
			if (duration - now < 1000000000)
				ago = "刚刚";
			return ago;
		}
		duration = now - duration;

		if (duration < 1 * 60 * 1000) { // sec
			ago = "刚刚";
		} else if (duration < 2 * 60 * 1000) { // within 2 min
			ago = "1分钟前";
		} else if (duration < 50 * 60 * 1000L) { // last hour
			ago = duration / (60 * 1000) + "分钟前";
		} else if (duration < 90 * 60 * 1000L) { // within 90 min
			ago = "1小时前";
		} else if (duration < 24 * 60 * 60 * 1000L) {
			ago = duration / (60 * 60 * 1000) + "小时前";
		} else {
			// Every age of 24 h or more yields only HH:mm, with no day or date.
			ago = format(humanDate, "HH:mm");
		}
		return ago;
	}

	/**
	 * 只判断是否为今天、昨天、前天
	 * 
	 * @param srcTime
	 * @return
	 */
	public static String getDayAgo(Date srcTime) {

		// Future times return the empty string, as do days more than two calendar days back.
		Date nowDate = new Date();

		String ago = "";
		if (srcTime.compareTo(nowDate) > 0) {
			return ago;
		}
		Calendar srcCalendar = Calendar.getInstance();
		srcCalendar.setTime(srcTime);
		int srcYear = srcCalendar.get(Calendar.YEAR);
		int srcMonth = srcCalendar.get(Calendar.MONTH) + 1;
		int srcDay = srcCalendar.get(Calendar.DAY_OF_MONTH);

		srcCalendar.setTime(nowDate);
		int nowYear = srcCalendar.get(Calendar.YEAR);
		int nowMonth = srcCalendar.get(Calendar.MONTH) + 1;
		int nowDay = srcCalendar.get(Calendar.DAY_OF_MONTH);

		// Same year and month: a day difference of 0, 1 or 2 maps straight to a label.
		if (srcYear == nowYear && srcMonth == nowMonth) {
			if (nowDay - srcDay == 0) {
				return "今天";
			} else if (nowDay - srcDay == 1) {
				return "昨天";
			} else if (nowDay - srcDay == 2) {
				return "前天";
			}
		}
		// Stepping today back one and then two days handles month and year ends: a source on the
		// last day of one month with now on the first of the next fails the check above but
		// matches here as 昨天.
		srcCalendar.add(Calendar.DAY_OF_MONTH, -1);
		if (srcYear == srcCalendar.get(Calendar.YEAR) && srcMonth == srcCalendar.get(Calendar.MONTH) + 1
				&& srcDay == srcCalendar.get(Calendar.DAY_OF_MONTH)) {
			return "昨天";
		}
		srcCalendar.add(Calendar.DAY_OF_MONTH, -1);
		if (srcYear == srcCalendar.get(Calendar.YEAR) && srcMonth == srcCalendar.get(Calendar.MONTH) + 1
				&& srcDay == srcCalendar.get(Calendar.DAY_OF_MONTH)) {
			return "前天";
		}
		return ago;

	}

	public static String getFormatDate(String duration) {
		// Reads a millisecond epoch string (NumberFormatException if it is not numeric) and joins
		// year, month and day in the default zone, with the zero-based month shifted by one and no
		// zero padding.
		long check = Long.parseLong(duration);
		Date date = new Date(check);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.YEAR) + "-"
				+ (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);

	}

	public static String getDateTag(String duration) {
		long check = Long.parseLong(duration);
		Date date = new Date(check);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Year and month only; getFromCalendar builds the same tag from a Calendar it is given.
		return c.get(Calendar.YEAR) + "-"
				+ (c.get(Calendar.MONTH) + 1);

	}

	public static String getFromCalendar(Calendar cal) {
		return cal.get(Calendar.YEAR) + "-"
				+ (cal.get(Calendar.MONTH) + 1);

	}

	/**
	 * 若时间解析失败，timeLong 值为0。
	 * 
	 * @param isoTime
	 * @return
	 */
	public static long isoToUnix(String isoTime) {
		// No zone in the pattern, so the text is read in the default zone, and parsing stops after
		// the milliseconds, so a trailing Z is ignored rather than read as UTC.
		String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS";

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		long timeLong = 0;
		try {
			Date date = formatter.parse(isoTime);
			timeLong = date.getTime();
		} catch (ParseException e) {
			LogUtils.LOGE("时间解析错误:", e.getMessage());
		}
		return timeLong;
	}

	/***
	 * 格式化时间 显示 MM月dd日格式
	 * 
	 * @param text
	 * @return
	 */
	public static String getMMddDate(String text) {

		// Input must be yyyy-MM-dd; on failure the stack trace is printed and 未知 is returned.
		String pattern = "yyyy-MM-dd";

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);

		Date beginDate = null;
		try {
			beginDate = formatter.parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (beginDate == null) {
			return "未知";
		}

		return format(beginDate, "MM月dd日");
	}

	/**
	 * Format a date to a string; a null or empty pattern falls back to
	 * yyyy-MM-dd HH:mm:ss.
	 * <p/>
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public static String format(Date date, String format) {
		if (format == null || "".equals(format)) {
			format = "yyyy-MM-dd HH:mm:ss";
		}

		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/***
	 * 时间格式化
	 * 
	 * @param nowTime
	 *            需转换的date
	 * @return
	 */
	public static Date getyyyyMMdd(Date nowTime) {

		String pattern = "yyyy-MM-dd";

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);

		Date beginDate = null;
		try {
			// Formatting then parsing with yyyy-MM-dd drops the time of day, giving local midnight
			// of the same day.
			beginDate = formatter.parse(formatter.format(nowTime));
		} catch (ParseException e) {
			e.printStackTrace();

		}
		return beginDate;
	}

	/***
	 * 时间格式化
	 * 
	 * @param text
	 *            需转换date
	 * @return
	 */
	public static Date getyyyyMMdd(String text) {
		String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		// The text is read as UTC and then truncated to local midnight, so the result is the local
		// day of that UTC instant; null on failure.
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

		Date beginDate = null;
		try {
			beginDate = getyyyyMMdd(formatter.parse(text));
		} catch (ParseException e) {
			e.printStackTrace();

		}
		return beginDate;
	}

	public static Date getDateFromString(String text) {
		String pattern = "yyyy-MM-dd HH:mm:ss";

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);

		Date beginDate = null;
		try {
			// Expects yyyy-MM-dd HH:mm:ss in the default zone; returns null when parsing fails.
			beginDate = formatter.parse(text);
		} catch (ParseException e) {
			e.printStackTrace();

		}
		return beginDate;
	}

	public static String getMMddDate(Date date) {
		return format(date, "MM月dd日");
	}

	public static String getYYYYMMddDate(Date date) {
		return format(date, "yyyy年MM月dd日");
	}

	/***
	 * 计算两日期相差天数
	 * 
	 * @param startDate
	 * @param newDate
	 * @return
	 */
	public static int daysBetween(Date startDate, Date newDate) {

		String pattern = "yyyy-MM-dd";

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);

		Date beginDate = startDate;
		Date configDate = newDate;
		try {
			// Both dates are truncated to local midnight first so the hour of day cannot change
			// the count; if that fails the untruncated dates are used.
			beginDate = formatter.parse(formatter.format(startDate));
			configDate = formatter.parse(formatter.format(newDate));
		} catch (ParseException e) {
			e.printStackTrace();

		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(beginDate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(configDate);
		long time2 = cal.getTimeInMillis();
		// Integer division truncates toward zero: a newDate two days after startDate gives 2, two
		// days before gives -2.
		long between_days = (time2 - time1) / (1000 * 3600 * 24);
		// Converting through a string throws NumberFormatException if the count does not fit an
		// int.
		return Integer.parseInt(String.valueOf(between_days));

	}

	public static int daysBetween(String startDate, String newDate) {
		String pattern = "yyyy-MM-dd";

		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		// This Calendar keeps the current time until a successful parse replaces it, so a failed
		// start date measures from now, and a failed end date leaves time2 equal to time1, giving
		// 0.
		Calendar cal = Calendar.getInstance();

		Date beginDate = null;
		try {
			beginDate = formatter.parse(startDate);
			cal.setTime(beginDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long time1 = cal.getTimeInMillis();
		Date configDate = null;
		try {
			configDate = formatter.parse(newDate);
			cal.setTime(configDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);
		return Integer.parseInt(String.valueOf(between_days));

	}

	/** Parses an ISO time string whose trailing Z stands for UTC */
	public static Date getDate(String text) {

		Date date = null;
		// Null or empty text returns null without parsing.
		if (!StringUtil.isNullOrEmpty(text)) {
			// Every Z becomes " UTC" so the pattern's Z zone field can read it as a zone name; a
			// parse failure also returns null.
			String d = text.replace("Z", " UTC");
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSS Z");

			try {
				date = format.parse(d);

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return date;
	}

	// get 00:00
	public static Long getStartTime() {

		// Start of today at local midnight, in milliseconds.
		Date date = getyyyyMMdd(new Date());
		return date.getTime();
	}

	// get tomorrow 00:00
	public static Long getEndTime() {
		Date date = getyyyyMMdd(new Date());
		// Adds a fixed 24 h to today's local midnight.
		return date.getTime() + 24 * 60 * 60 * 1000;
	}

	/**
	 * 计算两个日期之间相隔的整年数
	 * 
	 * @param startDate
	 *            开始日期
	 * @param endDate
	 *            结束日期
	 * @return 相隔整年数，结束日期早于开始日期时为 -1，解析失败时为 0
	 */
	public static int remainDateToString(String startDate, String endDate) {

		Date startDay = null;// 开始日期
		Date endDay = null;// 结束日期
		try {
			// Either date failing to parse returns 0; both are read in the default zone.
			startDay = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
			endDay = new SimpleDateFormat("yyyy-MM-dd").parse(endDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}

		calendar.setTime(startDay);
		int syear = calendar.get(Calendar.YEAR);
		int sMonth = calendar.get(Calendar.MONTH);// 开始日期月份
		int sDay = calendar.get(Calendar.DATE);// 开始日期天

		// Length of the start month, used when a month has to be borrowed below.
		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		calendar.setTime(endDay);
		int m_year = calendar.get(Calendar.YEAR);
		int eMonth = calendar.get(Calendar.MONTH);// 结束日期月份
		// Adding one counts the end day inclusively.
		int eDay = calendar.get(Calendar.DATE) + 1;// 结束日期天

		int eMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		StringBuilder sb = new StringBuilder();

		if (endDay.compareTo(startDay) < 0) {
			return -1;
		} else {
			// A negative day difference borrows one month and adds the start month's length; a
			// difference equal to the end month's length then counts as one more full month.
			int day = eDay - sDay;
			if (day < 0) {
				eMonth--;
				day += maxDay;
			}

			if (day == eMaxDay) {
				eMonth++;
			}

			// Total months are divided by 12 and negatives clamped to 0. Example: start on the
			// 15th and end on the 14th of the same month a year later gives eDay 15, day 0, month
			// 12, result 1.
			int month = (m_year - syear) * 12 + (eMonth - sMonth);

			int m = month / 12;
			int d = month % 12;

			if (m <= 0)
				m = 0;
			return m;
		}
		
	}

	public static String getDiaryTime(long time) {
		// values given in seconds are converted to milliseconds
		if (time < 1000000000000L) {
			time *= 1000;
		}
		Date date = new Date(time);
		long delta = System.currentTimeMillis() - time;

		// Times are converted from seconds as in getTimeAgo; an age from 0 to just under 24 h
		// shows HH:mm, while older or future times show month, day and time.
		if (delta < DAY && delta >= 0) {
			return format(date, "HH:mm");
		} else {
			return format(date, "MM月dd日 HH:mm");
		}

	}

	/**
	 * 和今天、昨天、前天比较后的时间模版
	 * 
	 * @param date
	 * @return
	 */
	public static String dateParseString(String date) {
		String pattern = "yyyy-MM-dd";
		SimpleDateFormat sf = new SimpleDateFormat(pattern);

		// The argument must be a millisecond epoch string; Long.valueOf throws
		// NumberFormatException on other text, and there is no conversion from seconds here.
		String dateStringModel = sf.format(new Date(Long.valueOf(date)));
		Date today = new Date();
		String todayStringModel = sf.format(today);
		Calendar cal = Calendar.getInstance();
		cal.setTime(today);
		// Calendar.add rolls over month and year ends, so the labels for yesterday and the day
		// before stay correct at those ends; the input's yyyy-MM-dd text is returned unchanged
		// when none of the three match.
		cal.add(Calendar.DAY_OF_YEAR, -1);
		String yesterdayStringModel = sf.format(cal.getTime());
		cal.add(Calendar.DAY_OF_YEAR, -1);
		String beforeStringModel = sf.format(cal.getTime());

		if (dateStringModel.equals(todayStringModel)) {
			dateStringModel = "今天";
		} else if (dateStringModel.equals(yesterdayStringModel)) {
			dateStringModel = "昨天";
		} else if (beforeStringModel.equals(dateStringModel)) {
			dateStringModel = "前天";
		}
		return dateStringModel;
	}

	/**
	 * Same comparison as the String overload, taking milliseconds directly.
	 */
	public static String dateParseString(long date) {
		String pattern = "yyyy-MM-dd";
		SimpleDateFormat sf = new SimpleDateFormat(pattern);

		String dateStringModel = sf.format(new Date(date));
		Date today = new Date();
		String todayStringModel = sf.format(today);
		Calendar cal = Calendar.getInstance();
		cal.setTime(today);
		cal.add(Calendar.DAY_OF_YEAR, -1);
		String yesterdayStringModel = sf.format(cal.getTime());
		cal.add(Calendar.DAY_OF_YEAR, -1);
		String beforeStringModel = sf.format(cal.getTime());

		if (dateStringModel.equals(todayStringModel)) {
			dateStringModel = "今天";
		} else if (dateStringModel.equals(yesterdayStringModel)) {
			dateStringModel = "昨天";
		} else if (beforeStringModel.equals(dateStringModel)) {
			dateStringModel = "前天";
		}
		return dateStringModel;
	}

	/**
	 * 将 yyyyMMdd 字符串转为date格式，解析失败时返回当前时间
	 * 
	 * @return
	 */
	public static Date converToDate(String strDate) {
		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		Date date;
		try {
			// Any exception, including text that cannot be parsed, yields the current time instead
			// of failing.
			date = df.parse(strDate);
		} catch (Exception e) {
			e.printStackTrace();
			date = new Date();
		}
		return date;
	}

	/**
	 * 将date 转为星期
	 * 
	 * @param date
	 * @return
	 */
	public static String getWeekOfDates(Date date) {
		if (date == null) {
			return "";
		}
		String[] weeks = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
		// array starting at 星期日.
		int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (week_index < 0) {
			week_index = 0;
		}
		return weeks[week_index];
	}
}
