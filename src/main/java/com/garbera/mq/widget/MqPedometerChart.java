/*
 * A custom bar chart of step counts. Each Pedometer entry becomes one bar whose height is its
 * synced plus unsynced steps scaled against maxSteps, drawn over three horizontal grid lines, with
 * Y labels beside them and date labels under the bars. The first onDraw reads the view size and
 * density, fixes every layout coordinate and the bar count for the current type, and creates the
 * paints; later draws reuse those values. Touches set touchX: paintBars highlights whichever bar
 * contains it, while hitTestBar reports that bar to an OnHistogramTouched listener. Until
 * setPedometerArrayList is called, the chart shows 24 hourly entries built in the constructor.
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

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Pedometer;

import java.util.ArrayList;

public class MqPedometerChart extends View {

    /**
     * Entries drawn left to right, one per bar; setPedometerArrayList replaces the whole list, and
     * it must not be null when drawn.
     */
    private ArrayList<Pedometer> pedometerList = new ArrayList<Pedometer>();
    private Paint baselinePaint, midLinePaint, topLinePaint, textPaint, unitPaint, barPaint, highlightBarPaint, highlightLinePaint;
    private float density;
    /**
     * Set by the first onDraw so that computeLayout and initPaints run only once; size or type
     * changes after that do not move the layout.
     */
    private boolean initialized;
    /**
     * Number of bar slots the width is divided into; computeLayout chooses it from type,
     * independent of how many entries the list holds.
     */
    private int barCount = 24;
    /**
     * Step count that maps to the full chart height and to the top Y label; setMaxSteps keeps it
     * at 100 or more.
     */
    private int maxSteps = 3545;
    private boolean touchEnabled;
    OnHistogramTouched histogramListener;

    public static final int ListTodayByHour = 1;
    public static final int ListRecentOneWeek = 2;
    public static final int ListRecentOneMonth = 3;
    public static final int ListRecentThreeMonth = 4;
    /**
     * Holds one of the List* constants; 0, the default, is treated as ListTodayByHour.
     */
    private int type;

    private Context context;

    private float topPadding;
    private float bottomPadding;
    private float leftPadding;
    private float rightPadding;
    private float labelHeight;
    private float bottomMargin;
    private float leftLabelWidth;
    private float rightLabelWidth;
    private float barInsetLeft;
    private float barInsetRight;

    private float viewWidth;
    private float viewHeight;
    private float innerHeight;
    private float innerWidth;

    private float chartHeight;
    private float chartWidth;
    private float plotHeight;
    private float barAreaWidth;
    private float axisX;
    private float baselineY;
    private float topLineY;
    private float midLineY;
    private float barStartX;
    private float barEndX;
    private float barSpacing;
    /**
     * X of the current touch; 0 means no touch, because it lies left of every bar's start and so
     * matches no bar.
     */
    private float touchX = 0;
    private DisplayMetrics displayMetrics;
    /**
     * Kept from onDraw so the draw helpers can use it; it is only valid during a draw.
     */
    private Canvas canvas;

    public MqPedometerChart(Context context) {
        this(context, null);
    }

    public MqPedometerChart(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MqPedometerChart(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        // Fills the chart with hourly entries so it has something to draw before
        // setPedometerArrayList is called.
        loadHourData();
        TypedArray a = context.obtainStyledAttributes(attributeSet,
                R.styleable.MqPedometerChart);

        // whether touching highlights a bar
        touchEnabled = a.getBoolean(R.styleable.MqPedometerChart_MqPedometerChart_touchable, true);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;

        // Layout needs getWidth and getHeight, which are only meaningful once the view has been
        // laid out, so this work waits for the first draw rather than running in the constructor.
        if (!initialized) {
            initialized = true;
            displayMetrics = getResources().getDisplayMetrics();
            density = displayMetrics.density;
            computeLayout();
            initPaints();
        }

        drawChart();
    }


    private void drawChart() {
        // Grid lines are drawn before the bars, so the bars cover them where they overlap.
        drawYLabels();
        drawGridLines();
        drawBars();
        drawDateLabels();
    }

    private void computeLayout() {
        // Init padding custom params
        topPadding = dp(20);
        bottomPadding = dp(5);
        leftPadding = dp(10);
        rightPadding = dp(10);
        labelHeight = dp(30);
        bottomMargin = dp(50);
        leftLabelWidth = dp(60);
        rightLabelWidth = dp(40);
        barInsetLeft = dp(15);
        barInsetRight = dp(15);

        viewWidth = getWidth();
        viewHeight = getHeight();
        // Vertical layout from the top is: topPadding, labelHeight for the unit label row,
        // chartHeight for the plot, then bottomMargin for date labels and bottomPadding.
        innerHeight = viewHeight - bottomPadding - topPadding;
        innerWidth = viewWidth - leftPadding - rightPadding;

        chartHeight = innerHeight - labelHeight - bottomMargin;
        chartWidth = innerWidth - leftLabelWidth - rightLabelWidth;

        plotHeight = chartHeight;
        barAreaWidth = chartWidth - barInsetLeft - barInsetRight;

        // axisX is where the grid lines start, after the left padding and the Y label column;
        // baselineY is the bottom grid line.
        axisX = leftPadding + leftLabelWidth;
        baselineY = topPadding + labelHeight + chartHeight;

        topLineY = topPadding + labelHeight;
        midLineY = topLineY + chartHeight / 2;

        barStartX = axisX + barInsetLeft;
        barEndX = barStartX + barAreaWidth;

        switch (type) {
            // There is no break here: an unset type is stored as ListTodayByHour and then takes
            // that case's bar count.
            case 0:
                type = ListTodayByHour;
            case ListTodayByHour:
                //按天小时显示
                barCount = 24;
                break;
            case ListRecentOneWeek:
                //按周显式
                barCount = 7;
                break;
            case ListRecentOneMonth:
                //按月一30天显示
                barCount = 10;
                break;
            case ListRecentThreeMonth:
                //按一季度90天显示
                barCount = 9;
                break;
            default:
                break;
        }

        // Bars and gaps share one width: n bars and n-1 gaps fill barAreaWidth, so bar i spans
        // from barStartX + 2*i*barSpacing to barStartX + (2*i+1)*barSpacing. For example, a
        // barAreaWidth of 470 with 24 bars gives 470 / 47 = 10 px per bar and per gap.
        barSpacing = barAreaWidth / (barCount + barCount - 1);
    }



    /* draw bar*/
    private void drawBars() {
        // Passes touchX so that the bar under the finger is drawn highlighted.
        paintBars(canvas, touchX);
    }

    private void drawDateLabels() {
        String dateString;
        float dateStringLength;
        // Date labels sit 25 px below the baseline, inside the bottom margin.
        float spanYLabels = dp(25);

        switch (type) {
            case 0:
                type = ListTodayByHour;
            case ListTodayByHour:
                //按天小时显示
                //时间太长, 每6小时显示一个时间
                int spanLabels = 6;
                for (int i = 0; i < pedometerList.size(); i++) {
                    // Only every sixth entry is labelled: indexes 5, 11, 17 and 23, which in the
                    // list from getListByHour read 06:00, 12:00, 18:00 and 24:00.
                    if ((i + 1) % spanLabels == 0) {
                        dateString = pedometerList.get(i).getDateNeedtoShow();
                        dateStringLength = textPaint.measureText(dateString);
                        // The x position works out to the bar's left edge plus half a bar minus
                        // half the text width, which centres the label under bar i.
                        canvas.drawText(dateString, axisX + barInsetLeft + i * barSpacing * 2 + barSpacing - barSpacing / 2 - dateStringLength / 2, baselineY + spanYLabels, textPaint);
                    }
                }
                break;
            case ListRecentOneWeek:
                //按周显式
            case ListRecentOneMonth:
                //按月一30天显示
                for (int i = 0; i < pedometerList.size(); i++) {
                    dateString = pedometerList.get(i).getDateNeedtoShow();
                    dateStringLength = textPaint.measureText(dateString);
                    canvas.drawText(dateString, axisX + barInsetLeft + i * barSpacing * 2 + barSpacing - barSpacing / 2 - dateStringLength / 2, baselineY + spanYLabels, textPaint);
                }
                break;
            case ListRecentThreeMonth:
                //按一季度90天显示
                for (int i = 0; i < pedometerList.size(); i++) {
                    dateString = pedometerList.get(i).getDateNeedtoShow();

                    // Labels longer than two characters are cut to the part after the first '-',
                    // so "07-15" becomes "15" and such a label must contain a '-'. A two-character
                    // label such as "07" is drawn unchanged.
                    if(dateString.length() > "00".length() ){
                        String month = dateString.split("-")[0];
                        month = month.substring(0, 1).equals("0") ? month.substring(1) + "月" :  month + "月";
                        float monthLength = textPaint.measureText(month);
                        dateString = dateString.split("-")[1];
                    }
                    dateStringLength = textPaint.measureText(dateString);
                    canvas.drawText(dateString, axisX + barInsetLeft + i * barSpacing * 2 + barSpacing - barSpacing / 2 - dateStringLength / 2, baselineY + spanYLabels, textPaint);

                }
                break;
            default:
                break;
        }

    }

    /* 绘制 Y轴上label */
    private void drawYLabels() {
        int labelsTextOffset = 10;
        String firstLabel = "0";
        float firstLabelLength = textPaint.measureText(firstLabel);
        // All three labels are right-aligned 10 px left of the axis, at the baseline, middle and
        // top lines. Half the width of "0" is added to y as a rough half text height, to centre
        // each label on its line.
        canvas.drawText(firstLabel, axisX - firstLabelLength - dp(labelsTextOffset), baselineY + firstLabelLength / 2, textPaint);

        // This is integer division, so the middle label rounds down: 3545 gives 1772.
        String secondLabel = String.valueOf(maxSteps / 2);
        float secondLabelLength = textPaint.measureText(secondLabel);
        canvas.drawText(secondLabel, axisX - secondLabelLength - dp(labelsTextOffset), midLineY + firstLabelLength / 2, textPaint);

        String thirdLabel = String.valueOf(maxSteps);
        float thirdLabelLength = textPaint.measureText(thirdLabel);
        canvas.drawText(thirdLabel, axisX - thirdLabelLength - dp(labelsTextOffset), topLineY + firstLabelLength / 2, textPaint);

        String unitLabel = "步数";
        float unitLabelLength = textPaint.measureText(unitLabel);
        // The unit label is drawn in the top padding row, for every type other than
        // ListTodayByHour.
        if (type != ListTodayByHour) {
            canvas.drawText(unitLabel, axisX - unitLabelLength - dp(labelsTextOffset), firstLabelLength / 2 + topPadding, textPaint);
        }
    }

    /* 绘制 三条横线 */
    private void drawGridLines() {

        // Each line spans the full chartWidth from the axis, so it reaches past the bars into both
        // insets.
        canvas.drawLine(axisX, topLineY, axisX + chartWidth, topLineY, topLinePaint);
        canvas.drawLine(axisX, midLineY, axisX + chartWidth, midLineY, midLinePaint);
        canvas.drawLine(axisX, baselineY, axisX + chartWidth, baselineY, baselinePaint);
    }

    /**
     * Inits all the relevant paints needed to draw the view
     */
    public void initPaints() {
        topLinePaint = new Paint();
        topLinePaint.setAntiAlias(true);
        topLinePaint.setColor(this.getResources().getColor(R.color.text_color_blue_gray));

        midLinePaint = new Paint();
        midLinePaint.setAntiAlias(true);
        midLinePaint.setColor(this.getResources().getColor(R.color.text_color_blue_gray));

        baselinePaint = new Paint();
        baselinePaint.setAntiAlias(true);
        // Only the baseline is thickened; bars stop half this stroke above baselineY so they do
        // not paint over it.
        baselinePaint.setStrokeWidth(3 * density);
        baselinePaint.setColor(this.getResources().getColor(R.color.text_color_blue_gray));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dp(22));
        textPaint.setColor(this.getResources().getColor(R.color.text_color_blue_gray));

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setTextSize(dp(22));
        unitPaint.setColor(this.getResources().getColor(R.color.text_color_gray));

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(this.getResources().getColor(R.color.graph_green_background_light));

        highlightBarPaint = new Paint();
        highlightBarPaint.setAntiAlias(true);
        highlightBarPaint.setColor(this.getResources().getColor(R.color.graph_green_background));
        highlightBarPaint.setStyle(Paint.Style.FILL);

        highlightLinePaint = new Paint();
        highlightLinePaint.setAntiAlias(true);
        highlightLinePaint.setColor(this.getResources().getColor(R.color.graph_green_background_down));
    }

    /**
     * Returns its argument unchanged as a float, so every size given through dp here is in raw
     * pixels.
     */
    private float dp(int value) {
        return value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        // Called for its standard click handling; its result is ignored, and handled decides the
        // return value.
        super.onTouchEvent(event);
        boolean intersects = false;

        float x = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The listener is told on every down and move, before the touchable check, so that
                // an enclosing view can decide whether to intercept touch events while the finger
                // is on the chart.
                if (histogramListener != null) {
                    histogramListener.pagerScrollInterceptor();
                }
                //判断Chart是否可触摸
                if(!touchEnabled){
                    // Returning false from ACTION_DOWN means Android sends no further events of
                    // this gesture here, so move and up are never handled for a non-touchable
                    // chart.
                    handled = false;
                    break;
                }
                touchX = x;
                intersects = hitTestBar(x);
                if (intersects) {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (histogramListener != null) {
                    histogramListener.pagerScrollInterceptor();
                }
                // Redraws only when the finger is over a bar; over a gap, the previous highlight
                // stays until the next hit or release.
                touchX = x;
                intersects = hitTestBar(x);
                if (intersects) {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resets to 0 so the next draw highlights nothing, then tells the listener that
                // the touch ended.
                touchX = 0;
                invalidate();
                if (histogramListener != null) {
                    histogramListener.onHistogramNoTouch();
                }
                break;
        }

        return handled;
    }

    /**
     * Finds the first bar whose span strictly contains x, using the same bar geometry as
     * paintBars. The listener hears about it only when that entry has more than zero steps. True
     * is returned for any bar hit, so the view still redraws over an empty bar.
     */
    private boolean hitTestBar(float x) {
        boolean intersects = false;

        for (int i = 0; i < pedometerList.size(); i++) {
            int weak_step_num = 0;

            if ((x > barStartX + i * barSpacing * 2) && (x < barStartX + (i * 2 + 1) * barSpacing)) {
                intersects = true;
                weak_step_num = pedometerList.get(i).getStep_num_unsyn();

                if(weak_step_num + pedometerList.get(i).getStep_num_syn() > 0 && histogramListener != null){
                    histogramListener.onHistogramTouched(pedometerList.get(i), i, pedometerList.size());
                }
                break;
            }
        }

        return intersects;
    }

    /**
     * Paints the bars
     *
     * @param canvas
     * @param x      The x coordinate of the touch
     */
    private void paintBars(Canvas canvas, float x) {
        for (int i = 0; i < pedometerList.size(); i++) {

            int step_num = pedometerList.get(i).getStep_num_syn();
            int weak_step_num = 0;

            step_num += pedometerList.get(i).getStep_num_unsyn();
            // Height is proportional to steps over maxSteps. For example, chartHeight 300, 5 steps
            // and maxSteps 3545 give 300 * 5 / 3545 ≈ 0.42 px. Counts above maxSteps are not
            // capped and rise above the top line.
            float barHeight = chartHeight * step_num / maxSteps;

            // Same span test as hitTestBar. On a match, the bar is drawn in the highlight colour,
            // plus a thin line through its centre from the baseline to just above the top line.
            if ((x > barStartX + i * barSpacing * 2) && (x < barStartX + (i * 2 + 1) * barSpacing)) {

                // touch highlight
                weak_step_num = pedometerList.get(i).getStep_num_unsyn();
                if (weak_step_num + pedometerList.get(i).getStep_num_syn() > 0) {
                    canvas.drawRect(barStartX + i * barSpacing * 2, topPadding + labelHeight + chartHeight - barHeight,
                            barStartX + (i * 2 + 1) * barSpacing, baselineY - baselinePaint.getStrokeWidth() / 2, highlightBarPaint);
                    canvas.drawLine(axisX + barInsetLeft + i * barSpacing * 2 + barSpacing/2, baselineY,
                            axisX + barInsetLeft + i * barSpacing * 2 + barSpacing/2, baselineY - chartHeight- baselinePaint.getStrokeWidth() / 2, highlightLinePaint);

                }
            } else {
                // Bars with zero steps are not drawn at all.
                if (step_num > 0) {
                    canvas.drawRect(axisX + barInsetLeft + i * barSpacing * 2, topPadding + labelHeight + chartHeight - barHeight,
                            axisX + barInsetLeft + (i * 2 + 1) * barSpacing, baselineY - baselinePaint.getStrokeWidth() / 2, barPaint);
                }
            }
        }
    }


    private void loadHourData() {
        pedometerList = getListByHour();
    }


    /**
     * Builds 24 entries of 5 synced steps each, labelled 01:00 to 24:00; indexes below 9 get a
     * leading zero.
     */
    private ArrayList<Pedometer> getListByHour() {
        ArrayList<Pedometer> pedometerList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            Pedometer pedometer = new Pedometer();
            pedometer.setStep_num_syn(5);
            pedometer.setStep_num_unsyn(0);
            if (i < 9) {
                pedometer.setDateNeedtoShow("0" + (i + 1) + ":00");
            } else {
                pedometer.setDateNeedtoShow((i + 1) + ":00");
            }
            pedometer.setUserId(MqHelper.getUserId());
            pedometerList.add(pedometer);
        }
        return pedometerList;
    }

    /**
     * Builds seven entries of 5 synced steps each, labelled by weekday, with the last one labelled
     * as today.
     */
    private ArrayList<Pedometer> getListRecentOneWeek() {
        ArrayList<Pedometer> pedometerList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Pedometer pedometer = new Pedometer();
            pedometer.setStep_num_syn(5);
            pedometer.setStep_num_unsyn(0);
            if (i == 0) {
                pedometer.setDateNeedtoShow("周一");
            } else if (i == 1) {
                pedometer.setDateNeedtoShow("周二");
            } else if (i == 2) {
                pedometer.setDateNeedtoShow("周三");
            } else if (i == 3) {
                pedometer.setDateNeedtoShow("周四");
            } else if (i == 4) {
                pedometer.setDateNeedtoShow("周五");
            } else if (i == 5) {
                pedometer.setDateNeedtoShow("周六");
            } else if (i == 6) {
                pedometer.setDateNeedtoShow("今天");
            }
            pedometer.setUserId(MqHelper.getUserId());
            pedometerList.add(pedometer);
        }

        return pedometerList;
    }

    /**
     * Builds ten entries of 5 synced steps each, every one labelled "07".
     */
    private ArrayList<Pedometer> getListRecentOneMonth() {
        ArrayList<Pedometer> pedometerList = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            Pedometer pedometer = new Pedometer();
            pedometer.setStep_num_syn(5);
            pedometer.setStep_num_unsyn(0);
            pedometer.setDateNeedtoShow("07");
            pedometer.setUserId(MqHelper.getUserId());

            pedometerList.add(pedometer);
        }
        return pedometerList;
    }

    /**
     * Builds nine entries set up the same way as the month list.
     */
    private ArrayList<Pedometer> getListRecentThreeMonth() {
        ArrayList<Pedometer> pedometerList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            Pedometer pedometer = new Pedometer();
            pedometer.setStep_num_syn(5);
            pedometer.setStep_num_unsyn(0);
            pedometer.setDateNeedtoShow("07");
            pedometer.setUserId(MqHelper.getUserId());
            pedometerList.add(pedometer);
        }
        return pedometerList;
    }

    /**
     * Callbacks to the chart's owner: a touched bar with its index and the list size, the end of a
     * touch, and a notice on each down or move.
     */
    public interface OnHistogramTouched {
        public void onHistogramTouched(Pedometer pedometer, int currIndex, int totalCount);

        public void onHistogramNoTouch();

        /* 通知外层View,是否拦截touch Event */
        public void pagerScrollInterceptor();
    }

    public void setOnHistogramTouched(OnHistogramTouched histogramListener) {
        this.histogramListener = histogramListener;
    }

    /**
     * 设置Chart类型
     * @param showType
     */
    public void setType(int showType) {
        // The type is only stored and no redraw is requested. The bar count is read from it on the
        // first draw only, while the label helpers read it on every draw.
        this.type = showType;
    }

    public void setMaxSteps(int maxSteps) {
        // Values of 100 or less become 100 (for example, 50 gives 100), which also keeps the
        // bar-height division away from zero.
        this.maxSteps = maxSteps > 100? maxSteps : 100;
    }

    public void setPedometerArrayList(ArrayList<Pedometer> pedometerList) {
        // Keeps the caller's list itself and does not redraw; call invalidate after setting it.
        this.pedometerList = pedometerList;
    }
}
