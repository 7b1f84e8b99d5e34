/*
 * Draws a one-week date strip, one column per weekday from Sunday to Saturday, lets the user tap a
 * day or swipe horizontally to the previous or next week, and reports changes to two optional
 * listeners. Each draw rebuilds a 21-slot window around the selected date: the previous, current
 * and next week. Only the middle week falls inside the visible width. Touch handling scrolls the
 * view and sets selectedDayOfWeek; scrollToPage turns that column plus the swipe direction into a
 * new date and invalidates. The next onDraw then rebuilds the window and fires the listeners.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Scroller;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Calendar，可切换周次，点击选择日期
 * 
 */
public class MqCalendar extends View {
	/**
	 * Compared with the value from computeCurrentVelocity(1000), so the unit is pixels per second.
	 */
	public static int SNAP_VELOCITY = 300;
	private Context context;
	private Scroller scroller;
	private float cellWidth = 0;
	boolean touchConsumed = false;
	/**
	 * Chooses how every draw method positions content: idle draws relative to getScrollX(), while
	 * touch-scroll draws at pageIndex * viewWidth.
	 */
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private int viewWidth;
	/**
	 * Seven columns in all: onDraw divides the width by weekColumns + 1.
	 */
	private int weekColumns = 6;
	private Paint weekdayPaint;
	private Paint dayNumberPaint;
	private Paint weekBackGroundPaint;
	private Paint smallPointPaint;
	private Paint selectionPaint;
	private Paint borderPaint;
	private int primaryColor;
	private int textColor;
	private float density = MqApplication.getInstance().getDevice().getDensity();
	/**
	 * Baseline of the weekday row; the day number, selection circle and dots sit 24, 20 and 30
	 * density units below it.
	 */
	private int textY = (int) (20 * density); // 周文字Y轴
	private int weekdayTextSize = (int) (12 * density);
	private int dayTextSize = (int) (14 * density);
	private String[] weekdayNames = { "日", "一", "二", "三", "四", "五", "六" };

	private Date date; // 选中date
	/**
	 * Calendar.DAY_OF_WEEK value, 1 for Sunday to 7 for Saturday, which is also the 1-based column
	 * of the selection.
	 */
	private int selectedDayOfWeek; // 选中dayofweek
	/**
	 * Indexed like calendars (0..20), so entries 7..13 mark the visible week.
	 */
	private Boolean[] smallPoints; // 记录下划小点
	/**
	 * Slots 0..6 hold the previous week, 7..13 the week of date and 14..20 the next week, each
	 * starting on Sunday.
	 */
	private Calendar[] calendars; // 保存3周共21个日期
	private Calendar calendar;
	private long dayMillis = 24 * 60 * 60 * 1000;
	private int initialOffset = 20;
	/**
	 * Last date passed to the date listener, so each change is reported once whether it comes
	 * through setDate or through onDraw.
	 */
	private Date lastDate;
	private Date maxDate;
	private Date minDate;

	private float lastTouchX = 0;
	private float touchStartY = 0;
	private float touchStartX = 0;
	/**
	 * Page number whose left edge, pageIndex * width, is the scroll target; it is capped at 99 but
	 * has no lower bound.
	 */
	private int pageIndex = 0;
	private VelocityTracker velocityTracker = null;
	/**
	 * Stays true for a tap; a drag past 10 px or a fling clears it so no column is picked.
	 */
	private boolean canSnap = true;

	private OnDateChangeListener dateChangeListener;
	private OnDateSectionChangeListener dateSectionChangeListener;

	/**
	 * 当前选表日期
	 * 
	 *            日期
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * 设定当前选表日期
	 * 
	 *            日期
	 */
	public void setDate(Date date) {
		this.date = date;
		// Fires the listener only when the new date differs from lastDate; onDraw makes the same
		// check, so this call does not report the change twice.
		if (lastDate == null || lastDate.compareTo(date) != 0) {
			if (dateChangeListener != null) {
				dateChangeListener.onDateChanged(lastDate, date);
			}
			this.lastDate = date;
		}
		invalidate();
	}

	public Date getMinDate() {
		return minDate;
	}

	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	public Date getMaxDate() {
		return maxDate;
	}

	/**
	 * 选中日期更改Listener
	 * 
	 *            监听器
	 */
	public void setOnDateChangeListener(
			OnDateChangeListener dateChangeListener) {
		this.dateChangeListener = dateChangeListener;
	}

	/**
	 * 日期段更改Listener
	 * 
	 *            监听器
	 */
	public void setOnDateSectionChangeListener(
			OnDateSectionChangeListener dateSectionChangeListener) {
		this.dateSectionChangeListener = dateSectionChangeListener;
	}

	/**
	 * 更新下方数据提示小点
	 * 
	 * @param smallPoint
	 */
	public void updateSmallPoint(Boolean[] smallPoint) {
		// No length check; drawSmallPoints reads every index against the 21-slot layout.
		this.smallPoints = smallPoint;
		invalidate();
	}

	public MqCalendar(Context context) {
		super(context);
		this.context = context;
		scroller = new Scroller(this.context);
		// The initial selection is today at local midnight, the same form updateCalendars gives
		// every slot.
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		this.date = cal.getTime();
	}

	public MqCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scroller = new Scroller(this.context);
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		this.date = cal.getTime();
	}

	public MqCalendar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		scroller = new Scroller(this.context);
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		this.date = cal.getTime();
	}

	/**
	 * 初始化颜色
	 */
	private void initPaints() {
		// Called on every onDraw, so colour and size changes take effect at the next draw.
		primaryColor = context.getResources().getColor(R.color.app_pink);
		textColor = context.getResources().getColor(R.color.app_title_text_66);
		// 周
		weekdayPaint = new Paint();
		weekdayPaint.setColor(textColor);
		weekdayPaint.setTextSize(weekdayTextSize);
		weekdayPaint.setAntiAlias(true);
		// 日期
		dayNumberPaint = new Paint();
		dayNumberPaint.setColor(textColor);
		dayNumberPaint.setTextSize(dayTextSize);
		dayNumberPaint.setAntiAlias(true);
		// 下方数据提示小点
		smallPointPaint = new Paint();
		smallPointPaint.setColor(primaryColor);
		smallPointPaint.setAlpha(120);
		smallPointPaint.setStyle(Style.FILL);
		smallPointPaint.setAntiAlias(true);
		// 选择框
		selectionPaint = new Paint();
		selectionPaint.setColor(primaryColor);
		selectionPaint.setStyle(Style.FILL);
		selectionPaint.setAntiAlias(true);
		// 边框线
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStrokeWidth(3 * density);
		borderPaint.setFakeBoldText(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 更新 calendar
		updateCalendars(date);
		// Catches date changes made by scrollToPage, moveToNext and moveToPrivious, which assign
		// date directly without notifying.
		if (lastDate == null || lastDate.compareTo(date) != 0) {
			if (dateChangeListener != null) {
				dateChangeListener.onDateChanged(lastDate, date);
			}
			this.lastDate = date;
		}

		initPaints();

		viewWidth = getWidth();
		// Integer division before the float store: a width of 1080 gives 154, not 154.28.
		cellWidth = viewWidth / (weekColumns + 1);

		canvas.drawColor(Color.WHITE);

		// Circle and dots are painted first so the white numbers and weekday labels draw on top of
		// them.
		drawSelection(canvas);
		drawSmallPoints(canvas);
		drawWeekdays(canvas);
		drawDayNumbers(canvas);
	}

	@Override
	public void computeScroll() {
		// 滚动未结束时继续更新位置
		if (scroller.computeScrollOffset()) {
			// 调用scrollTo方法设置当前位置
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate(); // 这里必须调用invalidate()或者postInvalidate()方法
								// 不然不会调用computeScroll()方法
		}

	}

	/**
	 * 画星期
	 * 
	 * @param canvas
	 */
	private void drawWeekdays(Canvas canvas) {
		Calendar cal = null;
		String weekdayName = "";
		float x;
		int y = this.textY;
		int sx = this.getScrollX();
		for (int i = 0; i < calendars.length; i++) {
			cal = calendars[i];
			if (cal == null) {
				continue;
			}
			int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
			weekdayName = weekdayNames[dayOfWeek - 1];
			if (dayOfWeek == this.selectedDayOfWeek) {
				weekdayPaint.setAlpha(0xff);
			} else {
				weekdayPaint.setAlpha(120);
			}
			// At idle the labels follow getScrollX(), so they stay in place on screen; while
			// dragging they stay at the page's own origin and move with the scroll.
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				x = sx + cellWidth * 0.5f - 4.5f * density + (i - 7)
						* cellWidth;
				canvas.drawText(weekdayName, x, y, weekdayPaint);
			} else {
				x = pageIndex * viewWidth + cellWidth * 0.5f
						- 4.5f * density + (i - 7) * cellWidth;
				canvas.drawText(weekdayName, x, y, weekdayPaint);
			}

		}
	}

	/**
	 * Example with date on a Tuesday (dayOfWeek 3): the first loop fills slots 9 down to 0 with
	 * date, date-1 … date-9 (the previous Sunday), and the second fills slots 10..20 with date+1 …
	 * date+11 (next week's Saturday). The range listener fires when slot 0 differs from minDate,
	 * which also replaces any value given to setMinDate.
	 */
	private void updateCalendars(Date date) {
		calendars = new Calendar[21];
		calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		selectedDayOfWeek = dayOfWeek;
		long tmpMillis = calendar.getTimeInMillis();
		Calendar cal = null;
		for (int i = 0; i < dayOfWeek + 7; i++) {
			cal = Calendar.getInstance();
			// Steps are calendar-day offsets from the midnight of the selected day.
			cal.setTimeInMillis(tmpMillis);
			// Adding calendar days rather than subtracting dayMillis keeps each slot at midnight
			// across daylight-saving changes.
			cal.add(Calendar.DAY_OF_MONTH, -i);
			calendars[dayOfWeek + 7 - 1 - i] = cal;
		}
		for (int i = 1; i < 15 - dayOfWeek; i++) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(tmpMillis);
			cal.add(Calendar.DAY_OF_MONTH, i);
			calendars[dayOfWeek + 7 - 1 + i] = cal;
		}

		// 日期段发生变化时，触发日期段更改Listener
		if (minDate == null
				|| (calendars[0].getTime()).compareTo(minDate) != 0) {
			minDate = (calendars[0]).getTime();
			maxDate = (calendars[20]).getTime();
			if (dateSectionChangeListener != null) {
				dateSectionChangeListener.onDateSectionChanged(minDate,
						maxDate);
			}
		}
	}

	/**
	 * 画日期
	 * 
	 * @param canvas
	 */
	private void drawDayNumbers(Canvas canvas) {
		float x = 0, y = textY + 24 * density;
		Calendar cal = null;
		for (int i = 0; i < calendars.length; i++) {
			cal = calendars[i];
			if (cal == null) {
				continue;
			}
			// Starts one-digit days 5 density units to the right of two-digit ones so both look
			// centred in the column.
			x = (int) (-2 * density);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			if (day < 10) {
				x = (int) (3 * density);
			}
			// 选中日期高亮
			if (i - 7 == selectedDayOfWeek - 1) {
				// Matches slot selectedDayOfWeek + 6, the selected date itself, drawn in white
				// over the filled circle.
				dayNumberPaint.setAlpha(0xff);
				dayNumberPaint.setColor(Color.WHITE);
			} else {
				dayNumberPaint.setAlpha(120);
				dayNumberPaint.setColor(textColor);
			}
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				x += getScrollX() + cellWidth * 1 / 2 + (i - 7) * cellWidth
						- 5 * density;
				canvas.drawText("" + day, x, y, dayNumberPaint);
			} else {
				x = x + (pageIndex * viewWidth + cellWidth * 1 / 2 + (i - 7)
						* cellWidth) - 5 * density;
				canvas.drawText("" + day, x, y, dayNumberPaint);
			}

		}
	}

	/**
	 * 画选择框
	 * 
	 * @param canvas
	 */
	private void drawSelection(Canvas canvas) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			float x = getScrollX() + cellWidth * 1 / 2 + 1 * density + (this.selectedDayOfWeek - 1)
					* cellWidth;
			float y = textY + 20 * density;
			float r = 14 * density;
			canvas.drawCircle(x, y, r, this.selectionPaint);
		} else {
			float x = pageIndex * viewWidth + cellWidth * 1 / 2 + 1 * density + (this.selectedDayOfWeek - 1)
					* cellWidth;
			float y = textY + 20 * density;
			float r = 14 * density;
			canvas.drawCircle(x, y, r, this.selectionPaint);
		}
	}

	/**
	 * 画下方小点
	 * 
	 * @param canvas
	 */
	private void drawSmallPoints(Canvas canvas) {
		// Nothing is drawn until updateSmallPoint has supplied an array.
		if (smallPoints == null) {
			return;
		}
		float x = 0, y = textY + 30 * density;
		for (int i = 0; i < smallPoints.length; i++) {
			if (smallPoints[i]) {
				if (i - 7 == selectedDayOfWeek - 1) {
					smallPointPaint.setAlpha(0xff);
					smallPointPaint.setColor(Color.WHITE);
				} else {
					smallPointPaint.setAlpha(120);
					smallPointPaint.setColor(primaryColor);
				}
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					x = getScrollX() + cellWidth * 1 / 2 + 1 * density + (i - 7)
							* cellWidth;
					canvas.drawCircle(x, y, 2 * density,
							smallPointPaint);
				} else {
					x = pageIndex * viewWidth + cellWidth * 1 / 2 + 1 * density
							+ (i - 7) * cellWidth;
					canvas.drawCircle(x, y, 2 * density,
							smallPointPaint);
				}

			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchConsumed = false;
		// The return value is ignored; this method always returns true so it keeps receiving the
		// rest of the gesture.
		super.onTouchEvent(event);
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			canSnap = true;
			// A touch during a running fling counts as scrolling, and the fling is stopped where
			// it is.
			scrollState = scroller.isFinished() ? OnScrollListener.SCROLL_STATE_IDLE
					: OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			if (scroller != null) {
				if (!scroller.isFinished()) {
					// 结束滚动
					scroller.abortAnimation();
				}
			}
			lastTouchX = x;
			touchStartX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			scrollState = OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			int dx = (int) (lastTouchX - x);
			scrollBy(dx, 0);
			// Subtracting the truncated dx, not assigning x, carries the fractional remainder into
			// the next move.
			lastTouchX = lastTouchX - dx;
			// A move over 10 px from the touch-down point counts as a drag and stops the tap from
			// changing the selection.
			if (Math.abs(touchStartX - x) > 10) {
				canSnap = false;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTracker = this.velocityTracker;
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			// 向前 or 向后滚动页面
			if (velocityX > SNAP_VELOCITY) {
				// A positive x velocity means the finger moved right, which reveals the previous
				// week.
				scrollToPage(pageIndex - 1);
				canSnap = false;
			} else if (velocityX < -SNAP_VELOCITY) {
				scrollToPage(pageIndex + 1);
				canSnap = false;
			} else {
				snapToNearestPage();
			}
			if (this.velocityTracker != null) {
				// The tracker is released at the end of each gesture; the next event obtains a new
				// one.
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			scrollState = OnScrollListener.SCROLL_STATE_IDLE;
			break;
		}
		// Runs on ACTION_DOWN too; a short tap reaches ACTION_UP with canSnap still true, and the
		// same-page branch of scrollToPage turns this column into the new date. Example: width
		// 1080 gives 154 px per column, so x = 400 picks day-of-week 3, Tuesday.
		if (y > 0 && y < textY + 100 && canSnap) { // 点击Y轴在日期区域内，选中点击的日期
			this.selectedDayOfWeek = (int) (x / cellWidth) + 1;
		}

		return true;
	}

	private int paddingLeft = 35;
	private int paddingRight = 35;

	private void snapToNearestPage() {
		// 滚动到最接近的页
		int velocityX = getScrollX();
		// Rounds the scroll offset to the nearest page: with width 1080, a scroll of 600 gives
		// page 1 and 500 gives page 0.
		int page = Math.round((float) velocityX / viewWidth);
		scrollToPage(page);
	}

	private void scrollToPage(int page) {
		int moveDays = 0;
		// Picks the slot of the same weekday in the previous (selected − 1), next (selected + 13)
		// or current week (selected + 6); for Tuesday that is 2, 16 or 9.
		if (pageIndex > page) {
			moveDays = this.selectedDayOfWeek - 1;
		} else if (pageIndex < page) {
			moveDays = this.selectedDayOfWeek + 13;
		} else {
			moveDays = this.selectedDayOfWeek + 6;
		}
		pageIndex = page;
		if (pageIndex > 99) {
			pageIndex = 99;
		}
		// Animates from the current offset to the page origin at 2 ms per pixel of distance.
		int dx = pageIndex * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2);// 滚动时间2倍dx
		int i = 0;
		new SimpleDateFormat("yyyy-MM-dd");
		while (i < this.calendars.length) {
			calendars[i].getTime();
			i++;
		}
		// Slot values date from the last onDraw; the new date is only set here, and the next draw
		// rebuilds the window around it.
		if (calendars != null && moveDays >= 0 && moveDays < calendars.length) {
			if (calendars[moveDays] != null) {
				this.date = calendars[moveDays].getTime();
			}
		}
		invalidate();
	}

	public void moveToNext() {
		// Uses the window from the last draw: from Saturday (7) it reads slot 14, the next Sunday,
		// and the redraw then centres that week.
		this.selectedDayOfWeek += 1;
		this.date = calendars[this.selectedDayOfWeek + 6].getTime();
		invalidate();
	}

	public void moveToPrivious() {
		// From Sunday (1) this gives 0 and reads slot 6, the previous Saturday.
		this.selectedDayOfWeek -= 1;
		if (this.selectedDayOfWeek < 0) {
			selectedDayOfWeek = 7;
		}
		this.date = calendars[this.selectedDayOfWeek + 6].getTime();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		this.setMeasuredDimension(width, height);
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int result = 0;
		// Gives 0 unless the parent passes an EXACTLY width, since AT_MOST takes min(0, size).
		if (specMode != MeasureSpec.EXACTLY) {
			if (specMode == MeasureSpec.AT_MOST) {
				// 当有确定的最大值时
				result = Math.min(result, specSize);
			} else {
				// 未指定
				result = 0;
			}
		} else {
			result = specSize; // 当为具体值时
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int result = 0;
		if (specMode != MeasureSpec.EXACTLY) {
			// Preferred height is the text baseline plus 43 density units: at density 2 that is 40
			// + 86 = 126 px, capped by an AT_MOST limit.
			result = textY + (int) (43 * density);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		} else {
			result = specSize;
		}
		return result;
	}

	/**
	 * 当前选表日期change Listener
	 * 
	 *            日期
	 */
	public interface OnDateChangeListener {
		void onDateChanged(Date oldDate, Date newDate);
	}

	/**
	 * 日期段change Listener
	 * 
	 *            日期
	 */
	public interface OnDateSectionChangeListener {
		void onDateSectionChanged(Date minDate, Date maxDate);
	}

}
