/*
 * Draws a weight history as a line chart on a custom Android view that scrolls sideways, and lets
 * the user snap to one day and pick it. Callers set three parallel arrays (dates, weights and
 * record flags) of equal length. Each onDraw recomputes the layout from the view size, works out
 * the weight range and grid step, and builds one point per date with the newest point at the
 * horizontal centre. It then paints the grid, axes, line, labels, the centre bubble and the dots.
 * Dragging scrolls the view; on release a Scroller animation snaps to the nearest column and sets
 * selectedIndex, which the bubble and the dots read.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.MqPoint;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ChartHandler;
import unnamed.ScrollToTodayTask;

/**
 * 体重曲线图表控件。
 *
 */
public class MqChartView extends View {
	
	private Paint axisPaint;	//各个坐标轴
	/**
	 * 圆点、折线及覆盖区域
	 */
	private Paint gridPaint;	//网格线
	private Paint guidePaint;	//引导虚线
	private Paint linePaint;
	private Paint dotPaint;		//中间白色圆点
	private Paint recordPaint;	//已记录点圆圈
	private Paint missingPaint;	//未记录点
	private Paint bubblePaint;	//悬浮气泡
	private Paint fillPaint;	//填充
	private Paint dateTextPaint;
	private Paint smallTextPaint;
	private Paint labelPaint;
	private Paint valuePaint;
	private Paint footerPaint;
	private Paint arrowPaint;
	private Paint chevronPaint;
	
	/**
	 * 尺寸参数
	 */
	private float bubbleWidth;	//气泡宽度
	private float bubbleHeight;	// 气泡高度
	private float dateAreaWidth;	//时间区域宽度
	private float sideMargin;
	private int viewWidth;
	private int viewHeight;
	private float density;	//像素密度
	private float centerX;
	private float originX;
	private float baselineY;	//基线Y坐标
	private float columnWidth;	//列宽
	private float rowHeight;	//行高
	/**
	 * Pixels above the grid; the top-right date text sits in this band, and the bubble starts one
	 * row below it.
	 */
	private int topOffset = 80;		//各个坐标轴偏移量
	private int bottomOffset = 0;
	private int leftOffset = 1;
	private int rightOffset = 1;
	private int plotWidth;
	private int plotHeight;
	
	/**
	 * 权重及日期
	 */
	private int[] yLabels;
	private Float[] weights;
	private String[] dates;
	/**
	 * Number of Y labels computed on each draw; drawWeightLine and drawPoints use the same 12 rows
	 * above the baseline as the top of the plot.
	 */
	private final int tickCount = 12;	//Y坐标个数
	/** 默认30-230 作废 */
	private float defaultMinWeight = 30;
	private float defaultMaxWeight = 230;
	/** 现最小 */
	private float minWeight = 40;
	/** 现最大 */
	private float maxWeight = 50;
	/** 记录是否有真实数据 */
	private Boolean[] recordFlags;
	/** y坐标间隔 */
	private int gridStep = 1;
	/** y坐标起始值 */
	private int gridBase = 40; 
	
	
	/**
	 * Set only from dates.length, and only when the arrays match; every point loop is bounded by
	 * it.
	 */
	private int pointCount;	//点的个数
	private MqPoint[] points;	//点集合
	
	/**
	 * Finger x from the previous event, so each move scrolls by the change since then rather than
	 * since the press.
	 */
	private float lastTouchX = 0;	//最后触摸X坐标
	/**
	 * Index into points of the entry under the centre after a snap; drawPoints colours this dot
	 * and a bubble tap reports this entry.
	 */
	private int selectedIndex;
	/**
	 * The width is split into this many columns, and one column is the distance between
	 * neighbouring points.
	 */
	private int visibleColumns = 8;	//可见列数
	private int rowCount = 16;	//可见行数
	/**
	 * Rows left below the baseline for the date labels; rowHeight divides the height by rowCount
	 * plus these.
	 */
	private int extraRows = 3;	//多余行数。用于引导粘贴气泡
	
	/** 是否需要初始化动作 */
	private boolean needsInit = true;
	private String today;
	private Context context;
	private Scroller scroller;
	/** 当前时间在数组中的下标 */
	private int todayIndex = -1;
	public Handler handler = new ChartHandler(this);
	private int scrollDirection = 0;
	/**
	 * True only while a press that began inside the bubble has not yet moved more than 40 px in
	 * one step.
	 */
	private boolean bubbleTouched = false;
	private DateChecker dateChecker;
	private boolean dateVisible = true;
	public static int showToday = 0;
	private WeightWheel weightWheel;

	/**
	 * Returns the index of today's date as last found by drawDateLabels; it stays -1 until a draw
	 * finds a date equal to today.
	 */
	public static int getTodayIndex(MqChartView mqChartView) {
		return mqChartView.todayIndex;
	}

	/**
	 * Static wrapper that lets code outside the instance reach the private setPosition.
	 */
	public static void setPosition(MqChartView mqChartView, int index) {
		mqChartView.setPosition(index);
	}


	public MqChartView(Context context) {
		super(context);
		// onDraw replaces this value with the display-metrics density on every draw, before any
		// paint is built.
		this.density = MqApplication.getInstance().getDevice().getDensity();
		this.context = context;
		scroller = new Scroller(this.context);
		
	}
	
	public MqChartView(Context context, AttributeSet attrs) { 
        super(context, attrs);
        density = MqApplication.getInstance().getDevice().getDensity();	//计算像素密度
        this.context = context;
        scroller = new Scroller(this.context);
    }
	
	/*
	 * 设置日期数组
	 * 设置体重数组
	 * 设置体重真实数据标记数组
	 * 初始化画笔
	 * 更新今天日期
	 * 更新体重范围
	 * 更新需要显示的点
	 * 绘制网格
	 * 绘制基线
	 * 绘制权重线
	 * 绘制日期标签
	 * 绘制Y轴标签
	 * 绘制选中信息：浮泡
	 * 绘制圆点
	 */

	/**
	 * 设置日期数组
	 * @param dates
	 */
	public void setDates(String[] dates) {
		// The array is kept by reference and nothing is redrawn here; changes show on the next
		// draw.
		this.dates = dates;
	}


	/**
	 * 设置体重数组
	 * @param weights
	 */
	public void setWeights(Float[] weights) {
		this.weights = weights;
	}
	
	/**
	 * 设置记录标记
	 * @param info
	 */
	public void setRealInfo(Boolean[] info) {
		// Read with the same index as dates and weights in computePoints and onTouchEvent, so it
		// must be at least as long, with no null entries.
		recordFlags = info;
	}

	
	/**
	 * 初始化画笔。包括：
	 * 坐标轴
	 * 网格
	 * 引导
	 * 权重线
	 */
	public void initPaints() {
		// onDraw calls this on every draw because needsInit stays true in this class, which also
		// resets the colours drawSelectedInfo changed on the previous frame.
		axisPaint = new Paint();
		axisPaint.setAntiAlias(true);
		axisPaint.setColor(getResources().getColor(R.color.mq_health_details_left_axis));
		
		gridPaint = new Paint();
		gridPaint.setColor(getResources().getColor(R.color.mq_health_details_grid_color));
		
		guidePaint = new Paint();
		guidePaint.setStyle(Paint.Style.STROKE);
		guidePaint.setAntiAlias(true);
		// Widths and text sizes are multiplied by density so they keep the same physical size
		// across screens.
		guidePaint.setStrokeWidth(2.0f * density);
		guidePaint.setColor(getResources().getColor(R.color.mq_health_details_guide_line_color));
		
		linePaint = new Paint();
		linePaint.setColor(getResources().getColor(R.color.mq_blue));
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(1.5f * density);
		linePaint.setStyle(Paint.Style.STROKE);
		
		dateTextPaint = new Paint();
		dateTextPaint.setColor(getResources().getColor(R.color.mq_health_details_left_axis));
		dateTextPaint.setTextSize((int)(9 * density));
		dateTextPaint.setAntiAlias(true);
		
		labelPaint = new Paint();
		labelPaint.setColor(getResources().getColor(R.color.mq_health_details_cell));
		labelPaint.setAntiAlias(true);
		labelPaint.setTextSize((int)(10 * density));

		smallTextPaint = new Paint();
		smallTextPaint.setColor(getResources().getColor(R.color.mq_health_details_left_axis));
		smallTextPaint.setAntiAlias(true);
		smallTextPaint.setTextSize((int)(8 * density));
		
		dotPaint = new Paint();
		dotPaint.setColor(Color.WHITE);
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);

		recordPaint = new Paint();
		recordPaint.setStrokeWidth(2.0f * density);
		recordPaint.setAntiAlias(true);
		recordPaint.setStyle(Paint.Style.STROKE);
		recordPaint.setColor(getResources().getColor(R.color.mq_blue));
		
		missingPaint = new Paint();
		missingPaint.setStrokeWidth(2.0f * density);
		missingPaint.setAntiAlias(true);
		missingPaint.setStyle(Paint.Style.STROKE);
		missingPaint.setColor(Color.LTGRAY);
		
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(getResources().getColor(R.color.mq_blue));
		fillPaint.setStyle(Paint.Style.FILL);
		
		footerPaint = new Paint();
		footerPaint.setAntiAlias(true);
		footerPaint.setColor(Color.GRAY);
		footerPaint.setTextSize((int)(12 * density));
		
		bubblePaint = new Paint();
		bubblePaint.setAntiAlias(true);
		bubblePaint.setStyle(Paint.Style.FILL);
		bubblePaint.setColor(Color.LTGRAY);
		
		valuePaint = new Paint();
		valuePaint.setAntiAlias(true);
		valuePaint.setColor(Color.WHITE);
		valuePaint.setTextSize((int)(12 * density));
		
		arrowPaint = new Paint();
		arrowPaint.setAntiAlias(true);
		arrowPaint.setStyle(Paint.Style.FILL);
		arrowPaint.setColor(Color.GRAY);
		
		chevronPaint = new Paint();
		chevronPaint.setAntiAlias(true);
		chevronPaint.setStyle(Paint.Style.STROKE);
		chevronPaint.setColor(Color.WHITE);
		// Draws the white chevron inside the bubble.
		chevronPaint.setStrokeWidth(3.0f * density);
		chevronPaint.setFakeBoldText(true);
	}
	
	private void updateToday() {
		// Formatted as yyyy-MM-dd so drawDateLabels can match it with plain string equality; dates
		// in another format never highlight as today.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		today = sdf.format(new Date());
	}
	
	/**
	 * 计算权重范围
	 */
	private void computeWeightRange() {
		// If the arrays are missing or differ in length, the previous range and pointCount stay;
		// before any good call pointCount is 0, so no points are built.
		if (dates == null || weights == null || dates.length != weights.length) return;
		
		pointCount = dates.length;	//点数量
		// Each weight is unboxed here, so entries must be non-null. After the first element min
		// equals max, so a value cannot be both below min and above max, and the else-if misses
		// nothing.
		for (int i = 0; i < weights.length; i++) {
			if (i == 0) {
				minWeight = weights[i];	//初始赋值
				maxWeight = weights[i];
			} else {
				if (weights[i] < minWeight) minWeight = weights[i];
				else if (weights[i] > maxWeight) maxWeight = weights[i];
			}
		}
		// Picks a step so the span fits in at most 10 steps, except in the last bucket. Example:
		// weights from 62.4 to 81.0 give a range of 18.6, so the step is 2.
		float range = maxWeight - minWeight;
		if (range <= 10) {
			gridStep = 1;
		} else if (range <= 20) {
			gridStep = 2;
		} else if (range <= 30) {
			gridStep = 3;
		} else if (range <= 50) {
			gridStep = 5;
		} else if (range <= 100) {
			gridStep = 10;
		} else if (range <= 200) {
			gridStep = 20;
		} else {
			gridStep = 50;
		}
		
		// Both branches give the whole part of the minimum minus one step. Example: minimum 62.4
		// with step 2 gives 60; minimum 65 with step 1 gives 64.
		if (minWeight % 5 == 0) {
			gridBase = (int) (minWeight - gridStep);
		} else {
			gridBase = (int)(minWeight) - gridStep;
		}
	}

	
	private void computePoints() {
		/** y坐标，即平均分配最大、最小点至y坐标 */
		yLabels = new int[tickCount];
		
		// The cast applies to the ceiling before the integer division, so a range of 18.6 with
		// step 2 gives 19 / 2 = 9 steps. Padding is then (12 - 9 - 2) / 2 = 0 steps. For a range
		// of 3 with step 1 it is (12 - 3 - 2) / 2 = 3 steps, which centres the data among the
		// labels.
		int k = (int)Math.ceil((maxWeight - minWeight)) / gridStep;	//最小Y坐标个数
		k = (tickCount - k - 2) / 2;	//最小Y坐标个数的一半
		int driftLength = gridStep * k;	//偏移量
		
		for (int j = 0; j < tickCount; j++) {	//确定每一个坐标值
			// Label j sits j rows above the baseline. Example: base 69, step 1, drift 3 gives
			// labels 66, 67, and so on up to 77.
			int yLabel = gridBase + gridStep * j - driftLength;
			// Only j = 0 can trigger this, because later labels with the same drift are larger.
			// Reducing driftLength lifts the whole scale until the lowest label is at least 0, and
			// points below use the same drift, so they stay aligned with the labels.
			while (yLabel < 0 && gridStep > 0) {	//小于 0，向右移动
				driftLength = driftLength - gridStep;
				yLabel = gridBase + gridStep * j - driftLength;
			}
			yLabels[j] = yLabel;
		}
		
		points = new MqPoint[pointCount];
		for (int i = 0; i < pointCount; i++) {
			MqPoint point = new MqPoint();
			point.setDate(dates[i]);
			point.setWeight(weights[i]);
			// Rows above the baseline, measured on the same scale as the labels. Example: weight
			// 70.2, base 69, drift 3, step 1 gives 4.2 rows, just above label 4, which is 70.
			float y_val = (weights[i] - gridBase + driftLength) / gridStep * rowHeight;	//距基线的高度
			point.setY_val(baselineY - y_val);
			// With scrollX 0 the newest point is at centerX, and each earlier point is one column
			// further left. Example: with 30 points, index 27 lies two columns left of centre.
			point.setX_val((i - pointCount + 1) * columnWidth + centerX);	//最后一个点位于中心，其余依次向左排列
			point.setIs_record(recordFlags[i]);
			points[i] = point;
		}
	}
	
	/**
	 * Every size is recomputed here because the view can be resized between draws; the methods
	 * called below read these fields rather than taking arguments.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		
		density = getResources().getDisplayMetrics().density;
		bubbleWidth = 120.0f * density;
		bubbleHeight =70.0f * density;
		dateAreaWidth = 75.0f * density;
		sideMargin = 30.0f * density;
		
		plotHeight = viewHeight - bottomOffset - topOffset;
		plotWidth = viewWidth - leftOffset - rightOffset;
		// Example: a 1080 px wide view gives plotWidth 1078 and columnWidth 134.75. centerX, at
		// width / 2, then equals leftOffset plus 4 columns, so points fall on vertical grid lines.
		columnWidth = (float) plotWidth / visibleColumns;
		// 16 grid rows plus 3 spare rows. Example: height 1000 gives plotHeight 920, rowHeight
		// about 48.4 and baselineY about 854.7.
		rowHeight = (float) plotHeight / (rowCount + extraRows);
		originX = columnWidth + leftOffset;
		baselineY = topOffset + rowHeight * rowCount;
		centerX = viewWidth * 0.5f;
		if (needsInit) {
			initPaints();
		}
		
		// Order matters: later calls paint over earlier ones, so the dots come last and sit on top
		// of the line and the guide. drawDateLabels also updates todayIndex.
		updateToday();
		computeWeightRange();
		computePoints();
		
		drawGrid(canvas);
		drawBaseline(canvas);
		drawWeightLine(canvas);
		drawDateLabels(canvas);
		drawYLabels(canvas);
		drawSelectedInfo(canvas);
		drawPoints(canvas);
	}

	/**
	 * 根据日期定位到相应位置
	 * @param calendarDate
	 */
	public void setPositionByDate(String calendarDate) {
		// dates must be set; if no entry equals calendarDate, the position is left unchanged.
		if (null == calendarDate) return;
		
		for (int i = 0; i < dates.length; i++) {
			if (calendarDate.equals(dates[i])) {
				setPosition(i);
				return;
			}
		}
	}
	
	/**
	 * Clamps the index into the point range; with no points it ends as -1 and the scroll target is
	 * 0. Example: 30 points and index 27 give x 2, and a target of -269 with 134.75 px columns.
	 */
	private void setPosition(int index) {
		if (index < 0) index = 0;
		if (index > pointCount - 1) index = pointCount - 1;
		selectedIndex = index;
		int x = pointCount - 1 - index;
		int newScroll = (int) (-x * columnWidth);
		// The 5 ms duration makes a near-instant jump; invalidate leads to computeScroll, which
		// steps the Scroller.
		scroller.startScroll(getScrollX(), 0, newScroll - getScrollX(), 0, 5);
		invalidate();
	}
	

	/**
	 * 绘制基线
	 * @param canvas
	 */
	private void drawBaseline(Canvas canvas) {
		// The canvas is shifted by the scroll, so adding scrollX keeps both axes fixed on screen
		// while the data moves; the vertical axis begins 1.5 rows below topOffset.
		int scrollX = getScrollX();
		// draw left and bottom axes
		canvas.drawLine(originX + scrollX, topOffset + rowHeight * 1.5f, originX + scrollX, baselineY, axisPaint);
		canvas.drawLine(scrollX, baselineY, getWidth() + scrollX, baselineY, axisPaint);
	}

	/**
	 * 绘制图表中部悬浮信息区
	 * @param canvas
	 */
	private void drawSelectedInfo(Canvas canvas) {
		int scrollX = getScrollX();
		// Number of columns the view is scrolled left of the newest point, rounded half-up.
		// Example: scrollX -300 with 134.75 px columns gives 2.23, which rounds to 2, so the third
		// point from the end is shown. Scrolling right of the newest point gives a negative value
		// and no point.
		float fX = -scrollX / columnWidth;	//当前滚动到的列序号
		int iX = new BigDecimal("" + fX).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		
		MqPoint point = null;
		if (iX >= 0 && iX < pointCount) {
			point = points[pointCount - 1 - iX];
		}
		// The bubble stays at the screen centre, one row below topOffset, whatever the scroll.
		RectF rect = new RectF();
		rect.set(scrollX + centerX - bubbleWidth * 0.5f, topOffset + rowHeight,
				scrollX + centerX + bubbleWidth * 0.5f, topOffset + rowHeight + bubbleHeight);
		
		String weightString = "";
		valuePaint.setFakeBoldText(true);
		
		MqPoint preRcd = null; 
		if (null == point) {	//未选中点时
			weightString = "暂无数据";
			valuePaint.setTextSize(20.0f * density);
			guidePaint.setColor(Color.LTGRAY);
			bubblePaint.setColor(Color.LTGRAY);
			arrowPaint.setColor(Color.LTGRAY);
		} else {	//选中了点
			/** 当该点有记录则弹出浮泡 */
			if (point.isIs_record()) {	//有记录
				bubblePaint.setColor(getResources().getColor(R.color.mq_blue_stroke));	//气泡颜色
				weightString = point.getWeight() + "KG";	//主要内容
				guidePaint.setColor(getResources().getColor(R.color.mq_blue_stroke));	//引导颜色
				valuePaint.setTextSize(20.0f * density);
				chevronPaint.setColor(Color.WHITE);
				arrowPaint.setColor(getResources().getColor(R.color.mq_blue_stroke));	//箭头
				
				// Walks back from the point before the shown one to the nearest recorded point,
				// which is used as the reference for the change figure.
				int index = (pointCount - 1 - iX) - 1;	//减1，找前一点
				while (index >= 0) {
					MqPoint rc = points[index];
					if (rc != null && rc.isIs_record()) {
						preRcd = rc;
						break;
					}
					index--;
				}
					
			} else {	//未记录
				valuePaint.setTextSize(15.0f * density);
				guidePaint.setColor(Color.LTGRAY);
				bubblePaint.setColor(Color.LTGRAY);
				arrowPaint.setColor(Color.LTGRAY);
				weightString = "未记录体重";
			}
		}
		
		canvas.drawRoundRect(rect, 10.0f, 10.0f, bubblePaint);	//气泡矩形
		
		if (point != null) {	//如果点不空
			float bubbleX = scrollX + centerX - bubbleWidth * 0.5f + 15.0f * density;
			// Three-digit weights start 5 dp further left so the wider text fits in the bubble.
			if (point.getWeight() > 100) {
				bubbleX -=  5.0f * density;
			}
			
			/** 绘制浮泡区文字 */
			canvas.drawText(weightString, bubbleX,
					topOffset + rowHeight + bubbleHeight * 0.5f - 5.0f * density, valuePaint);
			
			valuePaint.setTextSize(12.0f * density);	//设置字体大小
			String dateString = point.getDate();
			
			// The listener receives the raw date of the centre point on every draw that has one,
			// including each frame of a snap animation.
			if (this.dateChecker != null) {
				this.dateChecker.dateCheck(dateString);
			}
			
			if (dateString != null) {
				dateString = dateString.replace("-", ".");
			}
			footerPaint.setColor(Color.GRAY);
			if (dateVisible) {
				canvas.drawText(dateString,	//绘制体重数据对应日期
						viewWidth + scrollX - dateAreaWidth * 0.5f - 35.0f * density,
						topOffset + 4.0f * density, footerPaint);
			}
			
			if (preRcd != null) {	
				// Rounded half-up to one decimal. Example: 70.2 after 68.9 shows +1.3Kg. A zero
				// change, or no earlier record, shows -0.0Kg.
				float change = point.getWeight() - preRcd.getWeight();	//增长量
				BigDecimal b1 = new BigDecimal(change);		//四舍五入，保留一位小数
				float cge = b1.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
				if (cge > 0) {
					weightString = "+" + cge + "Kg";
				} else if (cge < 0) {
					weightString = cge + "Kg";
				} else {
					weightString = "-" + cge + "Kg";
				}
			} else {
				weightString = "-0.0Kg";
			}

			/** 绘制变化量及箭头 */
			canvas.drawText(weightString, scrollX + centerX - bubbleWidth * 0.5f + 20.0f * density,
					topOffset + rowHeight + bubbleHeight * 0.5f + 20.0f * density, valuePaint);
			Path path = new Path();
			// The chevron is 14 dp tall and sits near the bubble's right edge, centred vertically.
			path.moveTo(scrollX + centerX + bubbleWidth * 0.5f - 23.0f * density, topOffset + rowHeight + bubbleHeight * 0.5f - 7.0f * density);
			path.lineTo(scrollX + centerX + bubbleWidth * 0.5f - 15.0f * density, topOffset + rowHeight + bubbleHeight * 0.5f);
			path.lineTo(scrollX + centerX + bubbleWidth * 0.5f - 23.0f * density, topOffset + rowHeight + bubbleHeight * 0.5f + 7.0f * density);
			canvas.drawPath(path, chevronPaint);
			
		} else {
			// With no point, only the placeholder text is drawn, with no change figure and no
			// chevron.
			canvas.drawText(weightString, scrollX + centerX + 18.0f * density - bubbleWidth * 0.5f,
					topOffset + rowHeight + bubbleHeight / 2f + 15, valuePaint);
		}
		
		/** 从气泡开始画引导虚线，至基线 */
		Path path = new Path();
		// The dashed guide runs from the bottom of the bubble down to the baseline at the screen
		// centre; the dash lengths are in raw pixels.
		path.moveTo(scrollX + centerX, topOffset + rowHeight + bubbleHeight);
		path.lineTo(scrollX + centerX, baselineY);
		// Add the Dash path effect
			PathEffect effect;
			effect = new DashPathEffect(new float[] { 25 * 0.5f, 25 * 0.5f, 25 * 0.5f, 25 * 0.5f },
					25 * 0.2f);
			guidePaint.setPathEffect(effect);
		canvas.drawPath(path, guidePaint);

		/** 绘制气泡箭头 */
		Path path1 = new Path();
		// A filled triangle under the bubble, 30 px wide, overlapping it by 1 px so no gap shows.
		path1.moveTo(scrollX + centerX, topOffset + rowHeight + bubbleHeight + 15.0f);
		path1.lineTo(scrollX + centerX - 15.0f, topOffset + rowHeight + bubbleHeight - 1.0f);
		path1.lineTo(scrollX + centerX + 15.0f, topOffset + rowHeight + bubbleHeight - 1.0f);
		arrowPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path1, arrowPaint);
	}

	/**
	 * 绘制网格
	 * @param canvas
	 */
	private void drawGrid(Canvas canvas) {
		/** 横线 */
		for (int i = 0; i <= rowCount; i++) {
			// Each line runs from the right screen edge to beyond the oldest point plus one screen
			// width, so the grid covers any scroll position; rowCount + 1 lines span from
			// topOffset to the baseline.
			canvas.drawLine(columnWidth * visibleColumns, topOffset + i * rowHeight, -(pointCount + visibleColumns) * columnWidth, topOffset + i * rowHeight, gridPaint);
		}
		/** 竖线 */
		for (int i = 0; i < visibleColumns + 1; i++) {
			canvas.drawLine(leftOffset + i * columnWidth, topOffset, leftOffset + i * columnWidth, baselineY, gridPaint);
		}
		
		// Adds vertical lines to the left of the screen for every point column plus one more
		// screen, matching the horizontal lines' reach.
		for (int i = 0; i < pointCount + visibleColumns + 1; i++) {
			canvas.drawLine(leftOffset + -i * columnWidth, topOffset, leftOffset + -i * columnWidth, baselineY, gridPaint);
		}
	}
	
	private void drawDateLabels(Canvas canvas) {
		//draw date labels on bottom
		if (points != null && points.length > 0) {
			for (int i = 0; i < pointCount; i++) {
				MqPoint point = points[i];
				if (point != null) {
					String date = point.getDate();
					// Sets todayIndex as a side effect and colours today's label blue. The colour
					// is chosen before the null check, and a null date never equals today.
					if (today.equals(date)) {
						todayIndex = i;
						dateTextPaint.setColor(getResources().getColor(R.color.mq_blue));
					} else {
						dateTextPaint.setColor(getResources().getColor(R.color.mq_health_details_top_axis));
					}
					if (null == date) continue;
					// For a yyyy-MM-dd string, the first of a month shows from the month on, as
					// MM-dd; other days show only dd. Each label is nudged left by about half its
					// width.
					if (date.endsWith("-01")) {
						canvas.drawText(date.substring(date.indexOf("-") + 1), point.getX_val() - 10.0f * density, baselineY + 30, dateTextPaint);
					} else {
						canvas.drawText(date.substring(date.lastIndexOf("-") + 1, date.length()), point.getX_val() - 4.0f * density, baselineY + 30, dateTextPaint);
					}
				}
			}
		}
		
		footerPaint.setColor(getResources().getColor(R.color.mq_health_details_blue));
		// A filled block at the bottom right with the caption on it; getScrollX keeps it fixed on
		// screen.
		canvas.drawRect(getScrollX() + plotWidth - columnWidth * 0.5f, baselineY + 1,
				getScrollX() + viewWidth, baselineY + 30.0f, footerPaint);
		footerPaint.setColor(getResources().getColor(R.color.mq_health_details_top_axis));
		canvas.drawText("日期", getScrollX() + plotWidth - columnWidth * 0.8f, baselineY + 30.0f, footerPaint);
	}
	
	private void drawYLabels(Canvas canvas) {
		//draw y labels on left
		if (yLabels != null && yLabels.length > 0) {
			// Starts at 1, so the lowest label, which would sit on the baseline, is not drawn.
			// Label i sits i rows above the baseline.
			for (int i = 1; i < yLabels.length; i++) {
				int label = yLabels[i];
				String labelValue = label + "";
				if (label < 0)  continue;
				// The x position moves left by digit count so labels of one, two or three digits
				// end near the axis.
				if (label < 10) {
					canvas.drawText(labelValue, getScrollX() + originX - 9.0f * density, baselineY - i * rowHeight - 3, labelPaint);
				} else if (label < 100) {
					canvas.drawText(labelValue, getScrollX() + originX - 14.0f * density, baselineY - i * rowHeight - 3, labelPaint);
				} else {
					canvas.drawText(labelValue, getScrollX() + originX - 20.0f * density, baselineY - i * rowHeight - 3, labelPaint);
				}
			}
					
			// Unit caption drawn above the labels at the top of the axis.
			canvas.drawText("体重 ( Kg ) ", getScrollX() + originX - 14.0f * density, topOffset + rowHeight, labelPaint);
		}
	}
	
	/**
	 * 绘制权重线
	 */
	private void drawWeightLine(Canvas canvas) {
		if (points != null && points.length > 0) {
			float firstX = points[0].getX_val();
			float firstY = points[0].getY_val();
			// A point below the baseline or above the 12-row top is pulled onto that border, and
			// its x is scaled by the ratio of the border y to its own y.
			if (firstY > baselineY) {	//大于基线
				firstX = firstX * baselineY / firstY;
				firstY = baselineY;
			} else if (firstY < baselineY - rowHeight * 12) {	//小于Y坐标顶部
				firstX = firstX * (baselineY - rowHeight * 12) / firstY;
				firstY = baselineY - rowHeight * 12;
			}
			
			float nextX, nextY;
			for (int i = 1; i < pointCount; i++) {
				nextX = points[i].getX_val();
				nextY = points[i].getY_val();
				
				if (nextY > baselineY) {
					nextX = baselineY * nextX / nextY;
					nextY = baselineY;
				} else if (nextY < baselineY - rowHeight * 12) {
					nextX = (baselineY - rowHeight * 12) * nextX / nextY;
					nextY = baselineY - rowHeight * 12;
				}
				
				// Each segment starts from the previous point after it was clamped, so the line
				// stays joined.
				canvas.drawLine(firstX, firstY, nextX, nextY, linePaint);
						
				firstX = nextX;
				firstY = nextY;
			}
		}
	}
	
	/**
	 * 绘制点
	 * @param canvas
	 */
	private void drawPoints(Canvas canvas) {
		if (points != null && points.length > 0) {	//有点的情况下
			for (int i = 0; i < pointCount; i++) {
				MqPoint point = points[i];	//获取点
				
				if (point != null) {
					float y = point.getY_val();
					// Points outside the band between the baseline and 12 rows above it are
					// skipped, the same limits drawWeightLine clamps to.
					if (y > baselineY)  continue;	//超过基线的不绘制
					if (y < baselineY - 12 * rowHeight) continue;
					
					// The outer ring is blue for a recorded day and grey for a missing one; the 3
					// dp white disc drawn next hides the line inside the ring.
					if (point.isIs_record()) {	//记录点大圆圈
						canvas.drawCircle(point.getX_val(), point.getY_val(), 4.0f * density, recordPaint);
					} else {
						canvas.drawCircle(point.getX_val(), point.getY_val(), 4.0f * density, missingPaint);
					}
					
					/** 绘制点：中间小圆点 */
					dotPaint.setColor(Color.WHITE);
					canvas.drawCircle(point.getX_val(), point.getY_val(), 3.0f * density, dotPaint);
					
					if (i == selectedIndex) {	//选中点
						if (point.isIs_record()) {
							dotPaint.setColor(getResources().getColor(R.color.mq_blue_stroke));
						} else {
							dotPaint.setColor(Color.LTGRAY);
						}
					}
					
					/** 被弹层覆盖的点不绘制小圆点 */
					if (point.getY_val() <= baselineY) {
						canvas.drawCircle(point.getX_val(), point.getY_val(), 2.0f * density, dotPaint);
					}
				}
			}
		}
	}
	

	@Override
	public void computeScroll() {
		// 判断scroller是否仍在滚动
		if (scroller.computeScrollOffset()) {
			// 调用View的scrollTo进行滚动
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// 不断的进行刷新
			postInvalidate();
		}
	}
	
	public void setWeightWheel(WeightWheel weightWheel) {
		this.weightWheel = weightWheel;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// scrollX is read before any handling, so ACTION_UP snaps based on the position at the
		// start of this event.
		float touchX = event.getX();
		float touchY = event.getY();

		int scrollX = getScrollX();
		super.onTouchEvent(event);
		
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			// Stops the parent from taking the gesture, then cancels any running snap animation so
			// the finger takes over at once.
			this.getParent().requestDisallowInterceptTouchEvent(true);
			// 停止正在进行的滚动
			if (scroller != null) {
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
			}
			scroller.forceFinished(true);
			
			this.lastTouchX = touchX;
			invalidate();
			
			// Only a press inside the bubble rectangle arms a tap.
			if (touchX > centerX - bubbleWidth * 0.5f && touchX < centerX + bubbleWidth * 0.5f
					&& touchY > topOffset + rowHeight && touchY < topOffset + rowHeight + bubbleHeight ) {
				bubbleTouched = true;
			}
			
			break;
			
		case MotionEvent.ACTION_MOVE:
			// The parent may take over the gesture again once the finger moves.
			this.getParent().requestDisallowInterceptTouchEvent(false);
			// A finger moving right gives a negative delta and scrolls toward earlier dates. A
			// single step over 40 px disarms the bubble tap.
			float gap = lastTouchX - touchX;
			int dragDistance = (int) gap;
			scrollBy(dragDistance, 0);
			if (Math.abs(dragDistance) > 40) {
				bubbleTouched = false;
			}
			
			this.lastTouchX = touchX;
			if (dragDistance > 0) {
				scrollDirection = 1;	//向左
			} else if (dragDistance < 0) {
				scrollDirection = 2;	//向右
			} else {
				scrollDirection = 0;	//不变
			}
			break;
			
		case MotionEvent.ACTION_UP:

			this.getParent().requestDisallowInterceptTouchEvent(false);
			
			// scrollX was read at the start of the event. x is the whole number of columns
			// scrolled left of the last point and offset is the remainder. Both are clamped so the snap
			// never goes past the first or the last point.
			int x = (int) (-scrollX / columnWidth);
			float offset = -scrollX % columnWidth;
			
			if (x < 0) {
				x = 0;
				offset = 0;
			} else if (x >= pointCount - 1) {
				x = pointCount - 1;
				offset = 0;
			}
			
			// Example: columnWidth 134.75 and scrollX -300 give x = 2 and offset = 30.5. Since 61 is
			// under 134.75, the view snaps back to column 2 and selects the third point from the
			// end.
			if (offset * 2 < columnWidth) {	//偏移小于列宽一半时，取左值
				int newScroll = (int) (-x * columnWidth);
				selectedIndex = pointCount - 1 - x;
				scroller.startScroll(getScrollX(), 0, newScroll - getScrollX(), 0, 1000);
			} else {
				// The remainder is more than half a column, so the view moves one column further,
				// to an older point. Example: scrollX -400 gives x 2 and offset 130.5; 261 is
				// above 134.75, so the target is -404 and the fourth point from the end is
				// selected.
				int newScroll = (int) (-(x + 1) * columnWidth);
				selectedIndex = pointCount - 1 - (x + 1);
				scroller.startScroll(getScrollX(), 0, newScroll - getScrollX(), 0, 1000);
			}
			invalidate();
			
			// Fires only when the press and the release both land inside the bubble with no large
			// move between them. It reports the entry just selected, or today with weight 50 and
			// no record if the index is out of range.
			if (touchX > centerX - bubbleWidth * 0.5f && touchX < centerX + bubbleWidth * 0.5f
					&& touchY > topOffset + rowHeight && touchY < topOffset + rowHeight + bubbleHeight
					&& weightWheel != null && bubbleTouched) {
				if (dates != null && selectedIndex >= 0 && selectedIndex < dates.length) {
					weightWheel.show(dates[selectedIndex], weights[selectedIndex], recordFlags[selectedIndex]);
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					weightWheel.show(sdf.format(new Date()), 50, false);
				}
			}
			bubbleTouched = false;
			break;
		}

		// Always returns true so this view keeps receiving the move and release events of the
		// gesture.
		return true;
	}
	
	/**
	 * 滚动到今天
	 */
	public void scrollToToday() {
		new ScrollToTodayTask(this).start();
	}


	public void setDateChecker(DateChecker dateChecker) {
		this.dateChecker = dateChecker;
	}
	
	/**
	 * Receives the raw, hyphenated date of the centre point on each draw that has one.
	 */
	public interface DateChecker {
		public void dateCheck(String date);
	}
	
	/**
	 * show gets the tapped entry's date, weight and record flag; nothing in this class calls hide.
	 */
	public interface WeightWheel {
		public void show(String date, float weight, boolean hasRecord);
		public void hide();
	}

	public void setDateVisible(boolean dateVisible) {
		// Controls the date text at the top right, from the next draw on.
		this.dateVisible = dateVisible;
	}
	
}
