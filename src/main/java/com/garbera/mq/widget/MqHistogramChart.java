/*
 * Draws a scrollable grouped bar chart on a custom View. Each X position gets a fixed-width slot,
 * and the slots are laid out right to left starting from the last entry. Each Y value gets a
 * horizontal reference line with a label, and X labels sit under the slots. onDraw creates the
 * paints once, then draws the Y lines, the bars and the X labels in that order. Drawing the Y
 * lines also runs computeLayout, whose fields the bars and X labels read. Touches scroll the view
 * to negative scrollX, or highlight the bar under the finger and report it to an
 * OnHistogramTouched listener, using the same slot geometry as drawing.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.garbera.mq.R;
import com.garbera.mq.data.model.charmodel.BarData;
import com.garbera.mq.data.model.charmodel.BarEntry;

import java.util.Map;

public class MqHistogramChart extends View {
    /**
     * @Description 绘画上下文
     * @fieldName canvas
     * @fieldType Canvas
     */
    private Canvas canvas;
    /**
     * @Description 绘画组件:(画线)
     * @fieldName linePaint
     * @fieldType Paint
     */
    private Paint linePaint;
    /**
     * @Description 绘画组件(画坐标轴)
     * @fieldName axisPaint
     * @fieldType Paint
     */
    private Paint axisPaint;
    /**
     * @Description 绘画组件(绘画文字)
     * @fieldName textPaint
     * @fieldType Paint
     */
    private Paint textPaint;
    /**
     * @Description 绘画组件(绘画柱状块)
     * @fieldName barPaint
     * @fieldType Paint
     */
    private Paint barPaint;
    /**
     * @Description 绘画组件(绘画高亮状块)
     * @fieldName highlightPaint
     * @fieldType Paint
     */
    private Paint highlightPaint;
    /**
     * @Description 绘画组件(绘画辅助线)
     * @fieldName guidePaint
     * @fieldType Paint
     */
    private Paint guidePaint;
    /**
     * @Description 视图可测量的宽和高
     * @fieldName viewWidth, viewHeight
     * @fieldType float
     */
    private float viewWidth, viewHeight;

    // Dimension-related

    /**
     * @Description 坐标系周围的边距
     * @fieldName marginTop, marginBottom, marginLeft, marginRight
     * @fieldType float
     */
    private float marginTop, marginBottom, marginLeft, marginRight;

    /**
     * @Description 柱状图表的高度和宽度
     * @fieldName histogramHeight, histogramWidth
     * @fieldType float
     */
    private float histogramHeight;

    /**
     * Width of the chart area after the margins, the paddings and labelWidth are removed. The
     * reference lines span it from chartLeft, and the scroll limit compares the content width
     * against it.
     */
    private float histogramWidth;
    /**
     * @Description 有效宽高
     * @fieldName contentHeight, contentWidth
     * @fieldType float
     */
    private float contentHeight, contentWidth;
    /**
     * @Description 四周的内边距
     * @fieldName topPadding, bottomPadding, leftPadding, rightPadding
     * @fieldType float
     */
    private float topPadding, bottomPadding, leftPadding, rightPadding;
    /**
     * @Description X y轴标签距离坐标轴距离 Y轴标签距离图表区的左右距离
     * @fieldName yLabelLeftGap, yLabelRightGap
     * @fieldType float
     */
    private float yLabelLeftGap, yLabelRightGap;
    /**
     * @Description 坐标系所指代的最大值
     * @fieldName maxValue
     * @fieldType float
     */
    private float maxValue;

    /**
     * Width of "000" in textPaint, set in computeLayout. It is the width of one X slot, which all
     * bars of that position share, and lableText + itemSpacing is the step between slots.
     */
    private float lableText;
    private DisplayMetrics displayMetrics;
    /**
     * Screen density, read on the first draw. dpToPx multiplies by it, so dp sizes are 0 until
     * then.
     */
    private float density;

    // Runtime
    private float barWidth;
    /**
     * Width of the first line of the first Y label. When Y labels are on the left, it is reserved
     * left of the chart area.
     */
    private float labelWidth;
    /**
     * Width of the most recently measured Y label. After drawAxisLabels it holds the last label's
     * width, which the scroll limit in onTouchEvent subtracts from histogramWidth.
     */
    float lableLableWidth;
    private float centerY;
    /**
     * Last touch X in view coordinates. drawBarsAt highlights the bar under getScrollX() + touchX,
     * and ACTION_MOVE uses it as the previous position. It is reset to 0 on release.
     */
    private float touchX = 0;
    /**
     * Gap in pixels between adjacent slots. The XML value is replaced in both branches of
     * computeLayout.
     */
    private float itemSpacing;
    /**
     * Gap in pixels between the bars of different sets inside one slot. It is not scaled by
     * density.
     */
    private float barGap = 2;
    private float chartTop;
    private float chartLeft;
    private float chartBottom;
    private float chartHeight;
    private float barAreaWidth;
    OnHistogramTouched listener;
    private BarData data;
    /**
     * Set when a touch lands on a bar and cleared only on ACTION_UP or ACTION_CANCEL. Once a bar
     * is hit, the rest of the gesture moves the highlight instead of scrolling.
     */
    private boolean histogramTouched;
    private boolean touchable;
    private boolean canScroll;
    /**
     * barStartX and barEndX bound the bar area in content coordinates. The slot of the last entry
     * ends at barEndX, and earlier entries step left from it.
     */
    private float barStartX;
    private float barEndX;
    private Scroller scroller;
    private boolean showCenterAxis;
    private boolean showMaxAxis;
    private boolean isYlableShowLeft = true;
    /**
     * True while the view is scrolled more than one slot from the newest entry. refreshChart
     * reports it to the listener on every draw.
     */
    private boolean isdrawtodayButton;
    /**
     * Total content width of all slots and gaps, set by computeLayout.
     */
    float allwidth;
    private boolean paintsInitialized;
    /**
     * Distance from the X axis down to the baseline of the X labels.
     */
    float xAxisLableMarginTop;


    public MqHistogramChart(Context context) {
        this(context, null);
    }

    public MqHistogramChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MqHistogramChart(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        // Initial custom attributes from XML:
        TypedArray arr =
                context.obtainStyledAttributes(attrs, R.styleable.MqHistogramChart);
        // Attributes are read by their index in R.styleable.MqHistogramChart, not by named
        // constants. Reordering that array changes which field each value lands in.
        touchable = arr.getBoolean(0, true);
        canScroll = arr.getBoolean(1, true);
        isYlableShowLeft = arr.getBoolean(2, true);
        showCenterAxis = arr.getBoolean(4, false);
        itemSpacing = arr.getFloat(5, 40);
        showMaxAxis = arr.getBoolean(3, false);
        scroller = new Scroller(context);

        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is kept in a field because the draw helpers take no canvas parameter. The
        // paints are built on the first draw since they need the density for dp sizes.
        this.canvas = canvas;
        if (!paintsInitialized) {
            paintsInitialized = true;
            displayMetrics = getResources().getDisplayMetrics();
            density = displayMetrics.density;
            initPaints();
        }

        refreshChart();
    }

    /**
     * Draws nothing until setData has been called. Order matters: drawAxisLabels runs
     * computeLayout, which drawBars and drawXLabels depend on. Each pass with data sends exactly
     * one of onShowTodayButton or onClearTodayButton.
     */
    private void refreshChart() {
        if (data != null) {
            drawAxisLabels();
            drawBars();
            drawXLabels();
            if (isdrawtodayButton) {
                if (listener != null) {
                    listener.onShowTodayButton();
                }
            } else {
                if (listener != null) {
                    listener.onClearTodayButton();
                }
            }

        }

    }

    /**
     * Derives every pixel position from the view size, fixed dp margins and the current
     * labelWidth. With scrolling off, the slots are spread evenly over the bar area: barAreaWidth
     * 600, lableText 30 and 7 values give itemSpacing (600 - 210) / 6 = 65. The bars of one slot
     * share its width: with 2 sets and barGap 2, barWidth is (30 - 2) / 2 = 14.
     */
    private void computeLayout() {
        marginTop = dpToPx(10);
        marginBottom = dpToPx(10);
        marginLeft = dpToPx(10);
        marginRight = dpToPx(10);
        topPadding = dpToPx(10);
        bottomPadding = dpToPx(30);
        leftPadding = dpToPx(20);
        rightPadding = dpToPx(20);
        yLabelLeftGap = dpToPx(15);
        yLabelRightGap = dpToPx(15);
        xAxisLableMarginTop = dpToPx(25);
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        contentHeight = viewHeight - marginBottom - marginTop;
        contentWidth = viewWidth - marginLeft - marginRight;
        histogramHeight = contentHeight - topPadding - bottomPadding;
        histogramWidth = contentWidth - leftPadding - rightPadding - labelWidth;
        chartHeight = histogramHeight;
        barAreaWidth = histogramWidth - yLabelLeftGap - yLabelRightGap;
        chartLeft = marginLeft + leftPadding;
        if (isYlableShowLeft)
            chartLeft += labelWidth;
        chartBottom = marginTop + topPadding + histogramHeight;
        chartTop = marginTop + topPadding;
        centerY = chartTop + (histogramHeight / 2);
        barStartX = chartLeft + yLabelLeftGap;
        barEndX = barStartX + barAreaWidth;
        lableText = textPaint.measureText("000");
        float size = data.getmXVals().size();

        if (!canScroll)
            itemSpacing = (barAreaWidth - lableText * size)
                    / Math.max(size - 1, 1);
        else
            itemSpacing = data.getHorizontalSpacing() * density;


        int num = data.getBarEntrySets().size();  //每一柱的barEntrySets个数
        float totalAvaliableWidth = lableText - barGap * (num - 1);
        barWidth = totalAvaliableWidth / num;
        float width = lableText * size;
        // For example, 7 slots of 30 with spacing 40 give 210 + 240 = 450. onTouchEvent uses this
        // to limit scrolling to the left.
        allwidth = width + (size - 1)
                * (itemSpacing);
    }


    private void drawBars() {
        drawBarsAt(canvas, touchX);
    }

    /**
     * Creates the paints all draw helpers share. onDraw calls it once, after density is known,
     * because the axis stroke and text size scale with it. Calling it again drops any colors the
     * helpers have set on linePaint, textPaint or barPaint.
     */
    public void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(R.color.mq_res_black));

        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(3 * density);
        axisPaint.setColor(getResources().getColor(R.color.mq_res_black));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(10));
        textPaint.setColor(getResources().getColor(R.color.mq_res_black));

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(getResources().getColor(R.color.mq_light_blue));

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint
                .setColor(getResources().getColor(R.color.mq_middle_blue));
        highlightPaint.setStyle(Paint.Style.FILL);

        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setColor(getResources().getColor(R.color.mq_theme_color));

    }

    /**
     * @param dip 单位：dp
     * @return float    返回类型
     * @Description DP转化为PX
     */
    private float dpToPx(int dip) {
        // Returns 0 until onDraw has read the density.
        float px = dip * density;
        return px;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // x is the view-local X, and bar and chart positions are compared after adding
        // getScrollX().
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null)
                    listener.onTouchMoving();
                if (touchable) {
                    System.out.println("x:" + x + ",y:" + y);
                    touchX = x;
                    if (getScrollX() + x >= chartLeft) {
                        if (checkTouchHit(x))
                            invalidate();
                    }
                } else {
                    // Returning false from ACTION_DOWN means the view gets no further events of
                    // this gesture, so a non-touchable chart neither scrolls nor highlights.
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing the flag lets the next gesture scroll again, and the redraw removes the
                // highlight.
                histogramTouched = false;
                touchX = 0;
                invalidate();
                if (listener != null) {
                    listener.onHistogramNoTouch();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int deltaX = 0;
                System.out.println("canscroll:" + canScroll + ",isHistogramTouched:" + histogramTouched);
                if (listener != null)
                    listener.onTouchMoving();
                if (canScroll && !histogramTouched) {
                    // The delta is the previous X minus the current X. Moving the finger 50 px
                    // right gives -50, so scrollX drops by 50 and the content follows the finger.
                    deltaX = (int) (touchX - x);
                    scrollBy(deltaX, 0);
                    System.out.println(" scrollBy(deltaX, 0);");
                    // A positive offset would move past the newest slot at barEndX, so it is
                    // clamped back to 0.
                    if (getScrollX() > 0) {
                        this.scrollTo(0, 0);
                        System.out.println("getScrollX()>0");
                    } else {
                        // 滚动超过一柱时显示回到今天的按钮
                        if (Math.abs(getScrollX()) > itemSpacing + lableText) {
                            // For example, with lableText 30 and itemSpacing 40 the flag turns on
                            // once scrollX is below -70.
                            isdrawtodayButton = true;
                        } else {
                            isdrawtodayButton = false;
                        }
                        System.out.println("getScrollX()<0");

                        // The left limit only applies when Y labels are on the left and the
                        // content is wider than the visible area. It is checked against the
                        // position after this move's scrollBy.
                        if ((allwidth > histogramWidth - lableLableWidth)
                                && (Math.abs(getScrollX()) > allwidth
                                - (histogramWidth - lableLableWidth))
                                && isYlableShowLeft) {
                            // Clamps to the overflow width. With allwidth 1000, histogramWidth 500
                            // and lableLableWidth 40, 460 px are visible and scrollX can go down
                            // to -540.
                            this.scrollTo(
                                    -Math.round(allwidth
                                            - (histogramWidth - lableLableWidth)), 0);
                            System.out.println("allwidth>histogramWidth-lableText && Math.abs(getScrollX()) > allwidth  - (histogramWidth - lableText) && isYlableShowLeft");

                        }
                    }
                }
                // Stores the position for the next move's delta, then hit tests. Here the raw x,
                // not getScrollX() + x, is compared with chartLeft.
                touchX = x;
                if (x >= chartLeft) {
                    if (checkTouchHit(x))
                        invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * @Description 画出 坐标轴，绘制横坐标虚线标签
     */
    private void drawAxisLabels() {
        // The width of "0" serves as the text height unit for the vertical label offsets.
        float width = textPaint.measureText("0");
        // 两个Y值标签之间的差值，用于避免两行标签重叠
        float max = 0;
        int low = 0;
        float diff = 0;
        if (data.getmYvals() != null) {
            int num = data.getBarEntrySets().size();
            // For exactly two Y values, the loop leaves diff = |first| - second in the map's
            // iteration order. low ends as 1 when that diff is at most 0. For example, 1800 then
            // 2000 gives diff -200, low 1 and max 200.
            if (data.getmYvals().values().size() == 2) {
                for (Float value : data.getmYvals().values()) {
                    diff = Math.abs(diff) - value;
                    low = diff <= 0 ? 1 : 0;
                }
                max = Math.abs(diff);
            }
            boolean lowFlag = true;
            boolean locFlag = true;
            int len = 0;
            // len counts the sets not flagged unshown. Label shifting below applies only when
            // there are exactly two.
            for (int j = 0; j < data.getBarEntrySets().size(); j++) {
                if (!data.getBarEntrySets().get(j).isUnshowdata()) {
                    len++;
                }
            }
            int i = 0;
            boolean isGetWidth = true;
            float maxLabelWidth = 0;
            // Y entries pair with bar sets in reverse: the i-th entry takes the color and unshow
            // flag of set num - 1 - i. The map must therefore have no more entries than there are
            // sets.
            for (Map.Entry<String, Float> entry : data.getmYvals().entrySet()) {
                boolean needTwoLabel = false;
                String label = entry.getKey();
                // 标签含有“\n”时分两行显示
                lableLableWidth = textPaint.measureText(label);
                if (label.contains("\n")) {
                    label = label.split("\n")[0];
                    lableLableWidth = textPaint.measureText(label);
                    needTwoLabel = true;
                }
                maxLabelWidth = Math.max(lableLableWidth, maxLabelWidth);
                // Only the first entry sets labelWidth and calls computeLayout, so the reserved
                // width is the first label's and the layout exists before anything is drawn. With
                // a null or empty Y-value map, computeLayout does not run on this pass.
                if (isGetWidth) {
                    labelWidth = maxLabelWidth;
                    isGetWidth = false;
                    computeLayout();
                    // Converts the value gap to pixels, for example 200 * 300 / 2400 = 25 px on a
                    // 300 px chart.
                    max = (Math.round(max) * histogramHeight / maxValue);
                }
                float baseHeight = histogramHeight;
                float height = (Math.round(entry.getValue()) * baseHeight / maxValue);
                // A set color of 0 falls back to black for both the line and the label.
                if (data.getBarEntrySets().get(num - 1 - i).getColor() != 0) {
                    linePaint.setColor(data.getBarEntrySets().get(num - 1 - i)
                            .getColor());
                    textPaint.setColor(data.getBarEntrySets().get(num - 1 - i).getColor());
                } else {
                    linePaint.setColor(getResources().getColor(R.color.mq_res_black));
                    textPaint.setColor(getResources().getColor(R.color.mq_res_black));
                }
                if (!data.getBarEntrySets().get(num - 1 - i).isUnshowdata()) {
                    // Adding getScrollX() to the left end keeps it at the chart's left edge on
                    // screen while the content scrolls.
                    canvas.drawLine(getScrollX() + chartLeft, chartBottom
                                    - height, chartLeft + histogramWidth, chartBottom
                                    - height, linePaint);
                    if (isYlableShowLeft) {
                        float startX = getScrollX() + chartLeft - lableLableWidth - dpToPx(10);
                        float startY = chartBottom - height + width / 2;
                        if (needTwoLabel) {
                            // When two visible sets have two-line labels whose lines are under 60
                            // px apart, the labels are pushed 2 units apart. With low 1 the first
                            // label processed moves down and the next moves up; otherwise the
                            // first moves up and the next down.
                            if (max != 0 && max < 60&& len == 2) {// 判断两柱标签起始位置问题
                                if (low == 1) {
                                    if (lowFlag) {
                                        lowFlag = false;
                                        startY = startY + 2 * width;
                                    } else {
                                        startY = startY - 2 * width;
                                    }
                                } else {
                                    if (locFlag) {
                                        locFlag = false;
                                        startY = startY - 2 * width;
                                    } else {
                                        startY = startY + 2 * width;
                                    }
                                }

                            }
                            // A two-line label puts its first line one unit above the reference
                            // line and the rounded value with its unit suffix one unit below.
                            canvas.drawText(label, startX, startY - width,
                                    textPaint);
                            canvas.drawText(Math.round(entry.getValue()) + "千卡", startX, startY
                                            + 1 * width,
                                    textPaint);

                        } else {
                            canvas.drawText(label, startX, startY,
                                    textPaint);
                        }
                    } else {
                        // Right-side labels start 10 dp past the end of the chart area.
                        float startX = getScrollX() + chartLeft + histogramWidth + dpToPx(10);
                        float startY = chartBottom - height + width / 2;
                        if (needTwoLabel) {
                            if (max != 0 && max < 60 && len == 2) {
                                if (low == 1) {
                                    if (lowFlag) {
                                        lowFlag = false;
                                        startY = startY + 2 * width;
                                    } else {
                                        startY = startY - 2 * width;
                                    }
                                } else {
                                    if (locFlag) {
                                        locFlag = false;
                                        startY = startY - 2 * width;
                                    } else {
                                        startY = startY + 2 * width;
                                    }
                                }

                            }
                            canvas.drawText(label, startX, startY - width,
                                    textPaint);
                            canvas.drawText(Math.round(entry.getValue()) + "千卡", startX,

                                    startY + 1* width, textPaint);

                        } else {
                            canvas.drawText(label,startX, startY, textPaint);
                        }
                    }
                }
                i++;
            }
        }
        // Resets the text color so the center and max axis labels and drawXLabels do not use the
        // last set's color.
        textPaint.setColor(getResources().getColor(R.color.mq_res_black));
        // The X axis uses the thicker axisPaint, and bars stop half its stroke above it.
        canvas.drawLine(getScrollX() + chartLeft, chartBottom, chartLeft
                + histogramWidth, chartBottom, axisPaint);
        // The center line sits halfway up and is labelled maxValue / 2. It uses linePaint, so it
        // keeps the color last set for a Y line.
        if (showCenterAxis) {
            canvas.drawLine(getScrollX() + chartLeft, centerY, chartLeft
                    + histogramWidth, centerY, linePaint);
            String centerLabel = String.valueOf(maxValue / 2);
            float centerWidth = textPaint.measureText(centerLabel);
            if (isYlableShowLeft) {
                canvas.drawText(centerLabel, getScrollX() + chartLeft
                        - centerWidth - dpToPx(10), centerY + width / 2, textPaint);
            } else {
                canvas.drawText(centerLabel, getScrollX() + chartLeft
                        + histogramWidth + dpToPx(10), centerY + width / 2, textPaint);
            }

        }

        // The line at chartTop marks maxValue itself.
        if (showMaxAxis) {
            canvas.drawLine(getScrollX() + chartLeft, chartTop, chartLeft
                    + histogramWidth, chartTop, linePaint);

            String centerLabel = String.valueOf(maxValue);
            float centerWidth = textPaint.measureText(centerLabel);
            if (isYlableShowLeft) {
                canvas.drawText(centerLabel, getScrollX() + chartLeft
                        - centerWidth - dpToPx(10), chartTop + width / 2, textPaint);
            } else {
                canvas.drawText(centerLabel, getScrollX() + chartLeft
                        + histogramWidth + dpToPx(10), chartTop + width / 2, textPaint);
            }
        }
    }

    /**
     * Labels are placed from the last X value backwards, each centered in its slot. Slot i ends at
     * barEndX - (lableText + itemSpacing) * i, so with barEndX 700, lableText 30 and spacing 40
     * the second-to-last label centers at 700 - 70 - 15 = 615. When scrolling, a label whose left
     * edge would fall left of barStartX on screen is skipped.
     */
    private void drawXLabels() {
        int size = data.getmXVals().size();
        for (int i = 0; i < size; i++) {
            String xLabel = data.getmXVals().get(size - 1 - i);
            float lablelwidth = textPaint.measureText(xLabel);
            float startX = barEndX - (lableText + itemSpacing) * i
                    - (lableText) / 2
                    - lablelwidth / 2;
            float startY = chartBottom + xAxisLableMarginTop;
            if (canScroll) {
                if (startX - barStartX - getScrollX() > 0) {
                    canvas.drawText(xLabel, startX, startY, textPaint);
                }
            } else {
                canvas.drawText(xLabel, startX, startY, textPaint);
            }
        }
    }

    /**
     * Uses the same bar geometry as drawBarsAt, so the two must change together. The first bar
     * strictly containing getScrollX() + x, with a positive value and a visible set, marks the
     * chart touched. It is reported with its set index and that set's size, and the method returns
     * true; otherwise it returns false.
     */
    private boolean checkTouchHit(float x) {
        boolean hit = false;
        for (int j = 0; j < data.getBarEntrySets().size(); j++) {
            int databBarsize = data.getBarEntrySets().get(j).getmDataSets().size();
            for (int i = 0; i < data.getBarEntrySets().get(j).getmDataSets().size(); i++) {
                BarEntry value = data.getBarEntrySets().get(j)
                        .getmDataSets().get(databBarsize - 1 - i);
                float left = (barEndX - (lableText + itemSpacing) * i - (barWidth + barGap)
                        * j)
                        - barWidth;
                float right = left + barWidth;
                if (getScrollX() + x > left && getScrollX() + x < right) {
                    if (value.getmVal() > 0
                            && !data.getBarEntrySets().get(j).isUnshowdata()) {
                        histogramTouched = true;
                        if (listener != null)
                            listener.onHistogramTouched(data.getBarEntrySets().get(j)
                                    .getmDataSets().get(databBarsize - 1 - i), j, data
                                    .getBarEntrySets().get(j).getmDataSets().size());
                        return true;
                    }
                }
            }
        }
        return hit;
    }

    /**
     * Bar height scales linearly: value 1200 with maxValue 2400 on a 300 px chart gives 150 px.
     * The bar under the touch point gets highlightPaint plus a vertical guide line through its
     * center up to the chart top. Other bars use their set color, and a set with color 0 reuses
     * barPaint's previous color.
     */
    private void drawBarsAt(Canvas canvas, float x) {
        for (int j = 0; j < data.getBarEntrySets().size(); j++) {
            int databBarsize = data.getBarEntrySets().get(j).getmDataSets().size();
            for (int i = 0; i < data.getBarEntrySets().get(j).getmDataSets().size(); i++) {
                BarEntry value = data.getBarEntrySets().get(j).getmDataSets()
                        .get(databBarsize - 1 - i);
                float barHeight = histogramHeight * value.getmVal() / maxValue;
                float left = (barEndX - (lableText + itemSpacing) * i - (barWidth + barGap)
                        * j)
                        - barWidth;
                float top = marginTop + topPadding + histogramHeight
                        - barHeight;
                float right = left + barWidth;
                // Stopping half the axis stroke above chartBottom keeps bars off the axis line.
                float bottom = chartBottom - axisPaint.getStrokeWidth() / 2;
                if (getScrollX() + x > left && getScrollX() + x < right) {
                    if (value.getmVal() > 0
                            && !data.getBarEntrySets().get(j).isUnshowdata()) {
                        canvas.drawRect(left, top, right, bottom,
                                highlightPaint);
                        canvas.drawLine(left + barWidth / 2, chartBottom, right
                                                - barWidth / 2, chartBottom - histogramHeight
                                        - axisPaint.getStrokeWidth() / 2,
                                guidePaint);
                    }

                } else {
                    if (data.getBarEntrySets().get(j).getColor() != 0) {
                        barPaint.setColor(data.getBarEntrySets().get(j)
                                .getColor());
                    }
                    // When scrolling, bars whose left edge is left of barStartX on screen are
                    // skipped so they do not run under the Y labels.
                    if (canScroll) {
                        if (left - barStartX - getScrollX() > 0
                                && value.getmVal() > 0
                                && !data.getBarEntrySets().get(j).isUnshowdata()) {
                            canvas.drawRect(left, top, right, bottom, barPaint);
                        }
                    } else {
                        // Bars with values of 0 or less, and sets flagged unshown, are never
                        // drawn.
                        if (value.getmVal() > 0
                                && !data.getBarEntrySets().get(j).isUnshowdata()) {
                            canvas.drawRect(left, top, right, bottom, barPaint);
                        }
                    }
                }
            }
        }

    }

    public void setOnHistogramTouched(OnHistogramTouched listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next computeLayout, which shifts chartLeft by the label width.
     */
    public void setIsYlableShowLeft(boolean isYlableShowLeft) {
        this.isYlableShowLeft = isYlableShowLeft;
    }

    /**
     * Rejects null data or a null set list, then recomputes maxValue. The new data appears on the
     * next draw pass.
     */
    public void setData(BarData data) {
        if (data == null || data.getBarEntrySets() == null) {
            throw new IllegalArgumentException("柱状图数据集不允许为空指针.....~");
        }
        this.data = data;
        updateMaxValue();
    }

    /**
     * maxValue is the larger of getMaxYValue() and 1.2 times the largest Y value, e.g. 1800 and
     * 2000 give 2400. Without a Y-value map, maxValue is getMaxYValue().
     */
    private void updateMaxValue() {
        float maxValueSum = 0f;
        if (data != null) {
            maxValue = data.getMaxYValue();
            if (data.getmYvals() != null)
                for (Float value : data.getmYvals().values()) {
                    maxValueSum = Math.max(value, maxValueSum);
                }
        }
        if (maxValue < maxValueSum * 120 / 100) {
            maxValue = (maxValueSum * 120 / 100);
        }
    }

    /**
     * @param showMaxXaxis the showMaxXaxis to set
     */
    public void setIsShowMaxXaxis(boolean showMaxXaxis) {
        this.showMaxAxis = showMaxXaxis;
    }

    /**
     * @param showCenterXaxis the showCenterXaxis to set
     */
    public void setIsShowCenterXaxis(boolean showCenterXaxis) {
        this.showCenterAxis = showCenterXaxis;
    }

    /**
     * @return the touchable
     */
    public boolean isTouchable() {
        return touchable;
    }

    /**
     * @param touchable the touchable to set
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * @return the canScroll
     */
    public boolean isCanScroll() {
        return canScroll;
    }

    /**
     * @param canScroll the canScroll to set
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * @return the isdrawtodayButton
     */
    public boolean isdrawtodayButton() {
        return isdrawtodayButton;
    }

    /**
     * @param isdrawtodayButton the isdrawtodayButton to set
     */
    public void setIsdrawtodayButton(boolean isdrawtodayButton) {
        this.isdrawtodayButton = isdrawtodayButton;
    }

    @Override
    public void computeScroll() {
        // While the Scroller reports a running animation, moves to its current offset and posts
        // another redraw, repeating until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Called from the touch and draw paths. onHistogramTouched receives the touched entry, the
     * index of its set and that set's entry count.
     */
    public interface OnHistogramTouched {

        //触摸到柱状图的时候
        public void onHistogramTouched(BarEntry bar, int from, int to);

        //手抬起来的时候
        public void onHistogramNoTouch();

        //滚动离开今天超过一柱的时候
        public void onShowTodayButton();

        //可见位置回到今天的时候
        public void onClearTodayButton();

        //手在触摸移动的时候
        public void onTouchMoving();

    }

}
