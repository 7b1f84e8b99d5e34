package com.garbera.mq.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.service.AppUpdateInstance;
import com.garbera.mq.widget.toast.MqToast;

import java.math.BigDecimal;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An assortment of UI helpers.
 */
public class UIUtils {

	private static final String logTag = LogUtils.makeLogTag(UIUtils.class);

	public static final TimeZone CONFERENCE_TIME_ZONE = TimeZone
			.getTimeZone("America/Los_Angeles");

	/**
	 * Detects HTML entity-like sequences in text.
	 */
	private static final Pattern htmlEntityPattern = Pattern
			.compile(".*&\\S+;.*");

	/**
	 * Sets TextView text to the given string, formatting it like Html if it
	 * contains HTML tags.
	 */
	public static void setTextMaybeHtml(TextView view, String text) {
		if (TextUtils.isEmpty(text)) {
			view.setText("");
			return;
		}
		// Any text holding both '<' and '>' is parsed as HTML, and the movement method makes its
		// links clickable.
		if ((text.contains("<") && text.contains(">"))
				|| htmlEntityPattern.matcher(text).find()) {
			view.setText(Html.fromHtml(text));
			view.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			view.setText(text);
		}
	}

	/**
	 * The time at which this class was loaded
	 */
	private static final long startTime = System.currentTimeMillis();

	private static StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
	private static ForegroundColorSpan colorSpan = new ForegroundColorSpan(
			0xFF111111);

	/**
	 * Formats a snippet from a search result for display to user. Snippet
	 * contains replacement tokens around words that should be highlighted, such
	 * as {first match}. This function will convert this token into appropriate
	 * highlighting -- showing the matched phrase, for example, in bold face and
	 * with a different color.
	 * 
	 * @param snippet
	 *            The snippet to be formatted.
	 * @return the result after formatting.
	 */
	public static Spannable buildStyledSnippet(final String snippet) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(snippet);
		int offs = 0;
		// pos starts at -1, and indexOf treats a negative start as 0.
		for (int pos = -1;;) {
			int startpos = snippet.indexOf('{', pos);
			if (startpos < 0) {
				break; // no more
			}
			int endpos = snippet.indexOf('}', startpos);
			pos = endpos + 1;

			// Each earlier token removed two braces, hence the offs shift. The '{' is deleted
			// first, so the '}' sits one place further left. Example: "x{ab}y" gives startpos 1
			// and endpos 4, leaving "xaby" with the span over 1..3, which is "ab".
			ssb.delete(startpos - offs, startpos - offs + 1);
			ssb.delete(endpos - offs - 1, endpos - offs);
			ssb.setSpan(new StyleSpan(boldSpan.getStyle()), startpos - offs, endpos - offs - 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ssb.setSpan(new ForegroundColorSpan(colorSpan.getForegroundColor()), startpos - offs, endpos - offs - 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			offs += 2;
		}
		return ssb;
	}

	/**
	 * Makes a best-effort attempt to prefer launching the given package name
	 * for the given intent. If the package cannot handle the intent or cannot
	 * be found, this method quietly fails and does not ensure any app will be
	 * used.
	 * 
	 * @param context
	 *            - Context.
	 * @param intent
	 *            - the Intent to prefer the given package for.
	 * @param packageName
	 *            - the package to prefer, if can handle the given intent.
	 */
	public static void preferPackageForIntent(Context context, Intent intent,
			String packageName) {
		final PackageManager pm = context.getPackageManager();
		// If no matching activity belongs to packageName, the intent is left unchanged.
		for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
			if (resolveInfo.activityInfo.packageName.equals(packageName)) {
				intent.setPackage(packageName);
				break;
			}
		}
	}

	/**
	 * Determines whether a color is considered "dark".
	 * 
	 * @param color
	 *            The color in question
	 * @return True if dark, false if light
	 */
	public static boolean isColorDark(int color) {
		// Weighted luma using 30, 59 and 11 percent for red, green and blue; a result of 130 or
		// below out of 255 counts as dark. Pure red gives 76, so it is dark; white gives 255.
		return ((30 * Color.red(color) + 59 * Color.green(color) + 11 * Color
				.blue(color)) / 100) <= 130;
	}

	/**
	 * Checks if the app is running on Honeycomb or newer.
	 * 
	 * @return True if running on Honeycomb or newer, false otherwise.
	 */
	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * Checks if the app is running on Honeycomb MR1 or newer.
	 * 
	 * @return True if running on Honeycomb MR1 or newer, false otherwise.
	 */
	public static boolean hasHoneycombMR1() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}

	/**
	 * Checks if the app is running on ICS or newer.
	 * 
	 * @return True if running on ICS or newer, false otherwise.
	 */
	public static boolean hasICS() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	/**
	 * Checks if the app is running on Jellybean MR1 or newer.
	 * 
	 * @return True if running on Jellybean MR1 or newer, false otherwise.
	 */
	public static boolean hasJellyBeanMR1() {
		// 17 is the Jelly Bean MR1 API level.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	/**
	 * Checks if the device is running on a large screen (tablet)
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isTablet(Context context) {
		// Screen size values are ordered, so both large and xlarge count.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Check if the device is a Honeycomb tablet.
	 * 
	 * @param context
	 *            {@link Context}
	 * @return True if the device is a Honeycomb tablet.
	 */
	public static boolean isHoneycombTablet(Context context) {
		return hasHoneycomb() && isTablet(context);
	}

	/**
	 * Checks if the notification has fired already for a particular
	 * block, and marks it as fired.
	 * 
	 * @param context
	 *            The {@link android.content.Context}.
	 * @param blockId
	 *            The ID of the block the notification is for.
	 * @return True if the notification had already been fired.
	 */
	public static boolean isNotificationFiredForBlock(Context context,
			String blockId) {
		// Reads the flag and then sets it, so the first call for a blockId returns false and every
		// later call returns true. commit() writes synchronously on the calling thread.
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);

		final String pref = String.format("notification_fired_%s", blockId);
		final boolean fired = sp.getBoolean(pref, false);

		sp.edit().putBoolean(pref, true).commit();
		return fired;
	}

	/**
	 * Sets the activated state of the view when running on Honeycomb or newer.
	 * 
	 * @param view
	 *            The view to call setActivated() on
	 * @param activated
	 *            True or false, the value sent with setActivated(boolean)
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setActivatedCompat(View view, boolean activated) {
		if (hasHoneycomb())
			view.setActivated(activated);
	}

	public static long getCurrentTime(final Context context) {
		return System.currentTimeMillis();
	}

	/**
	 * Returns the toast without showing it; the caller must call show().
	 */
	public static Toast customToast(Activity act, String message) {
		View layout = act.getLayoutInflater().inflate(
				R.layout.mq_widget_toast_zoom_in,
				(ViewGroup) act.findViewById(R.id.ghostson));

		ImageView _imageView = (ImageView) layout
				.findViewById(R.id.ghostimageview);

		_imageView.setImageResource(R.drawable.ic_security);

		TextView _textView = (TextView) layout.findViewById(R.id.ghosttextview);
		_textView.setText(message);
		Toast toast = new Toast(act);

		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

		toast.setDuration(Toast.LENGTH_LONG);

		toast.setView(layout);

		return toast;
	}

	/**
	 * Highlights every occurrence of each single character of the key, not the key as a phrase:
	 * key "ab" colors every a and every b. A null or empty key returns the text unstyled. An
	 * exception returns whatever was styled so far.
	 */
	public static SpannableString getHighLightString(String keyWord,
			String inputHighlighterKey, Context context) {

		SpannableString highlighterString = new SpannableString(keyWord);
		try {
			int hegihitColor = context.getResources().getColor(
					R.color.default_hightlight);
			if (inputHighlighterKey == null || inputHighlighterKey.length() <= 0)
				return highlighterString;

			int size = inputHighlighterKey.length();
			for (int i = 0; i < size; i++) {

				String temp = String.valueOf(inputHighlighterKey.charAt(i));

				// match the character literally
				String regex = Pattern.quote(temp);
				Pattern p = Pattern.compile(regex);
				Matcher matcher = p.matcher(highlighterString);
				while (matcher.find()) {
					int start = matcher.start();
					int end = matcher.end();

					highlighterString.setSpan(new ForegroundColorSpan(
							hegihitColor), start, end,
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
			return highlighterString;

		} catch (Exception e) {
			// highlighting is best-effort
		}
		return highlighterString;
	}

	/**
	 * Messages are dropped while the app is not in the foreground.
	 */
	public static void showToast(Context context, String message) {
		// 仅在前台时显示
		if (AppUpdateInstance.getInstance(context).getAppIsForeground()) {
			MqToast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(Context context, int messageId) {
		showToast(context, context.getString(messageId));
	}

	/*** 向上取整（远离零） 返回int 可以处理null 对应0 */
	public static int getRoundupInt(Float f) {
		int v = 0;
		if (f != null) {
			v = new BigDecimal(f).setScale(0, BigDecimal.ROUND_UP)
					.intValue();
		}
		return v;
	}

	/*** 向上取整（远离零） 返回int 可以处理null 对应0 */
	public static int getRoundupInt(Double d) {
		int v = 0;
		if (d != null) {
			v = new BigDecimal(d).setScale(0, BigDecimal.ROUND_UP)
					.intValue();
		}
		return v;
	}

	/** 四舍五入 保留一位小数 结果为0时返回0.1 */
	public static float getRoundHalfUp(float f) {
		float v = new BigDecimal(f).setScale(1, BigDecimal.ROUND_HALF_UP)
				.floatValue();
		if (v == 0) {
			v = 0.1f;
		}
		return v;
	}

	/** 四舍五入 保留一位小数 结果为0时返回0.1 */
	public static float getRoundHalfUp(double f) {
		float v = BigDecimal.valueOf(f).setScale(1, BigDecimal.ROUND_HALF_UP)
				.floatValue();
		if (v == 0) {
			v = 0.1f;
		}
		return v;
	}

	/***
	 * 分钟转时分
	 * @param time
	 * @return
	 */
	public static String getTime(int time) {
		// Converts minutes to hours and minutes: 125 gives "2小时5分钟" and 120 gives "2小时". Zero or
		// negative input gives "".
		String sTime = "";
		int h = time / 60;
		int m = time % 60;
		if (h > 0) {
			sTime += h + "小时";
		}
		if (m > 0) {
			sTime += m + "分钟";
		}
		return sTime;
	}
	
	/***
	 * 显示软键盘
	 * @param context
	 */
	public static void showSoftinput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 隐藏软键盘，view 为空时使用当前焦点
	 * @param context
	 * @param view
	 */
	public static void hideSoftinput(Context context, View view) {
		// With a null view, falls back to the activity's focused view.
		if (view == null) {
			if (context instanceof Activity) {
				view = ((Activity)context).getCurrentFocus();
			}
		}
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
