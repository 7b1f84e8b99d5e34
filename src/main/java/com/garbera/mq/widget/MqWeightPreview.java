/*
 * Draws a weight trend as a polyline over an L-shaped axis, marks the highest and lowest flagged
 * entries with a dot and a value label, and writes an optional date label at the bottom right.
 * Callers set the weights, the realInfo flags, the target weight, the unit and the label. The view
 * then recomputes everything on each onDraw: it sizes the chart from the view, rebuilds the
 * paints, finds the range with computeRange, maps weights to pixels with computePoints, and draws
 * the axes, line and label. Null weight entries are gaps that keep their x slot but get no point.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.MqPoint;

public class MqWeightPreview extends View {

    public interface MoreLoader {
        void loadMore(String startDate, int timeSpan);
    }

    private final int dateLabelCount = 12;
    private int pointTotal = 7;
    private Context context;
    private float ratioWidth;
    private float ratioHeight;
    private float density;
    private Paint axisPaint;
    private Paint pointPaint;
    private Paint pointFillPaint;
    private Paint linePaint;
    private Paint lineOutlinePaint;
    private Paint gridPaint;
    private Paint targetPaint;
    private Paint dateTextPaint;
    private Paint valueTextPaint;
    private Paint smallTextPaint;
    private Paint labelTextPaint;

    private Float[] weights;
    private Boolean[] realInfo;
    private float targetWeight;
    private int pointCount;

    /**
     * These defaults stand until computeRange finds a non-null weight; they are also what the
     * chart uses when every entry is null.
     */
    private float maxWeight = 50;
    private float minWeight = 40;

    /**
     * With the default of 2, this is both the minimum vertical span in weight units in
     * computePoints and the 2:1 width-to-height ratio applied in onMeasure.
     */
    private float minWeightRatio = 2;
    private float padding;
    private float bottomMargin = 1;
    private float leftOffset = 0;
    private float chartWidth;
    private float targetY;
    private float baseY;
    private float chartHeight;

    private String dateLabel;
    private float dateLabelWidth;
    private float dateLabelHeight;

    private int viewWidth, viewHeight;
    private MqPoint[] points;
    private int minWeightInt = 40;
    private boolean animate = true;
    private int minIndex = 0;
    private int maxIndex = 0;
    private Paint strokeBoldPaint;
    private Paint whitePaint;
    private float stepX;

    private String unit = "Kg";
    private MoreLoader moreLoader;
    public MqWeightPreview(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;
    }

    public MqWeightPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);

        // The density from the application's device info sets the 20dp padding here; onDraw later
        // re-reads density from the display metrics for everything else.
        density = MqApplication.getInstance().getDevice().getDensity();
        padding = 20*density;
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.MqWeightPreview);
        // Defaults of 96 and 90 apply when the attributes are absent; onDraw subtracts ratioHeight
        // from the view width to get the chart width.
        ratioWidth = attr.getDimension(R.styleable.MqWeightPreview_mq_ratioWidth, 96);
        ratioHeight = attr.getDimension(R.styleable.MqWeightPreview_mq_ratioHeight, 90);
        attr.recycle();
    }

    public MqWeightPreview(Context context) {
        this(context,null);
        this.context = context;
    }

    public void setDateLabel(String label) {
        dateLabel = label;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }
    
    public void setUint(String unit)
    {
    	this.unit = unit;
    }

    /**
     * The array is kept by reference and read on the next draw; nothing here requests a redraw.
     */
    public void setWeights(Float[] weights) {
        this.weights = weights;
    }
    
       
    /**
     * Called from onDraw on every frame while animate is true, so every paint is rebuilt with the
     * current density before drawing.
     */
    public void initPaints() {

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(getResources().getColor(R.color.chart_line_color));

        targetPaint = new Paint();
        targetPaint.setColor(getResources().getColor(R.color.chart_ideal_color));

        lineOutlinePaint = new Paint();
        lineOutlinePaint.setStyle(Paint.Style.STROKE);
        lineOutlinePaint.setAntiAlias(true);
        lineOutlinePaint.setStrokeWidth(2 * density);
        lineOutlinePaint.setColor(getResources().getColor(R.color.chart_outline_color));


        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.weight_chart_color));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1.5f * density);
        linePaint.setStyle(Paint.Style.STROKE);
        
        pointPaint = new Paint();
        pointPaint.setColor(getResources().getColor(R.color.weight_chart_color));
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        dateTextPaint = new Paint();
        dateTextPaint.setColor(getResources().getColor(R.color.main_desc_text_color));
        dateTextPaint.setTextSize((int) (9 * density));
        dateTextPaint.setAntiAlias(true);

        valueTextPaint = new Paint();
        valueTextPaint.setColor(getResources().getColor(R.color.main_desc_text_color));
        valueTextPaint.setAntiAlias(true);
        valueTextPaint.setTextSize((int) (10 * density));

        smallTextPaint = new Paint();
        smallTextPaint.setColor(getResources().getColor(R.color.main_desc_text_color));
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setTextSize((int) (8 * density));

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);

        strokeBoldPaint = new Paint();
        strokeBoldPaint.setStrokeWidth(2 * density);
        strokeBoldPaint.setAntiAlias(true);
        strokeBoldPaint.setStyle(Paint.Style.STROKE);
        strokeBoldPaint.setColor(getResources().getColor(R.color.weight_chart_color));

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(2 * density);
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.LTGRAY);

        pointFillPaint = new Paint();
        pointFillPaint.setAntiAlias(true);
        pointFillPaint.setColor(getResources().getColor(R.color.weight_chart_color));
        pointFillPaint.setStyle(Paint.Style.FILL);

        labelTextPaint = new Paint();
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setColor(Color.DKGRAY);
        labelTextPaint.setTextSize((int) (12 * density));
    }

    /**
     * Null entries are skipped. The first non-null entry seeds min and max and both indices. With
     * <= and >=, ties move the index to the later
     * entry. minIndex and maxIndex move only where realInfo marks the entry true.
     */
    private void computeRange() {
        if (weights != null) {

            // pointTotal is reset to the array length here too, matching the value onDraw has
            // already set.
            pointCount = weights.length;
                pointTotal = pointCount;
            boolean seeded = false;
            for (int i = 0; i < weights.length; i++) {
                if (weights[i] == null)
                    continue;
                if (!seeded) {
                    seeded = true;
                    minWeight = weights[i];
                    maxWeight = weights[i];
                    minIndex = i;
                    maxIndex = i;
                } else {
                    if (weights[i] <= minWeight) {
                        minWeight = weights[i];
                        if(realInfo!=null&&i< realInfo.length&&realInfo[i]!=null&& realInfo[i])
                            minIndex = i;
                    }
                    if (weights[i] >= maxWeight) {
                        maxWeight = weights[i];
                        if(realInfo!=null&&i< realInfo.length&&realInfo[i]!=null&& realInfo[i])
                        maxIndex = i;
                    }
                }
            }

            minWeightInt = (int) minWeight;
        } else {
            // With no weights, the range collapses to the target weight, and a pointCount of 0
            // makes computePoints build an empty array, so no line is drawn.
            pointCount = 0;
            minWeight = targetWeight;
            maxWeight = targetWeight;
        }


    }

    private void computePoints() {


        // The vertical window is centred on the midpoint of the range and is at least
        // minWeightRatio wide; for weights 60.0 to 60.5 the span 0.5 is raised to 2, so the window
        // bottom minYWeight is 60.25 - 1 = 59.25.
        float middleWeight = (minWeight + maxWeight) * 0.5f;

        float heightBetweenWeight = maxWeight - minWeight;
        if (heightBetweenWeight < minWeightRatio) {
            heightBetweenWeight = minWeightRatio;
        }

        float minYWeight = middleWeight - heightBetweenWeight * 0.5f;
        points = new MqPoint[pointCount];
        // targetY changes only when the target lies strictly inside the window; otherwise it keeps
        // its previous value. It is scaled over chartHeight - 2*padding, while points use
        // chartHeight - 3*padding.
        if (targetWeight > minYWeight && targetWeight < (middleWeight + heightBetweenWeight * 0.5f)) {
            float firstY = (baseY - padding);
            float ratioy1 = (targetWeight - minYWeight) / (heightBetweenWeight);    //比率
            targetY = firstY - (chartHeight - 2 * padding) * ratioy1;  //刻度点

        }

        for (int i = 0; i < pointCount; i++) {
            MqPoint point = null;
            if (weights[i] != null) {
                point = new MqPoint();
                point.setWeight(weights[i]);
                // Continuing the example above, 60.5 gives a ratio of (60.5 - 59.25)/2 = 0.625, so
                // the point sits 0.625*(chartHeight - 3*padding) above baseY - padding; heavier
                // weights get smaller y values and appear higher on screen.
                float ratioY = (weights[i] - minYWeight) / heightBetweenWeight;
                float weightY = ratioY*(chartHeight - 3 * padding);
                float computedPointY = baseY - padding - weightY;
                point.setY_val(computedPointY);
                // x depends only on the index, so a null entry leaves an empty slot and the
                // remaining points keep even spacing.
                point.setX_val(i * stepX + leftOffset + padding);
            }
            // Null weights store a null point, which drawWeightLine has to skip.
            points[i] = point;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width, height and density are re-read on every draw, so the chart follows size changes.
        viewWidth = getWidth();
        viewHeight = getHeight();
        density = this.getResources().getDisplayMetrics().density;
        dateLabelWidth = 75 * density;
        dateLabelHeight = 30 * density;
        chartHeight = viewHeight - bottomMargin;
        chartWidth = viewWidth - ratioHeight;
        if(weights==null)
        {
           pointTotal = 0;
        }
        else
        {
            pointTotal = weights.length;
        }
       // stepX spreads the points across the chart width minus padding; for chartWidth 900px,
       // leftOffset 0, padding 60px and 7 weights it is 840/6 = 140px. A single point uses the
       // whole width as its step and is placed at x = padding.
       if(pointTotal>1)
        {
            stepX = (chartWidth - leftOffset - padding) / (pointTotal-1);
        }
        else
            stepX = chartWidth - leftOffset - padding;

        // baseY sits 20dp above the bottom and leaves room under the axis; computePoints measures
        // every y upward from it.
        baseY = chartHeight - 20 * density;
        if(animate)
            initPaints();
        // The order matters: the range must be known before points are placed, and stepX, baseY
        // and chartHeight must be set before computePoints reads them.
        computeRange();
        computePoints();
        drawAxes(canvas);
        drawWeightLine(canvas);
        drawDateLabel(canvas);

    }
    
    private void drawAxes(Canvas canvas) {

        // Both axis lines meet 5dp above baseY; the horizontal one runs 20dp past chartWidth -
        // leftOffset.
        canvas.drawLine(leftOffset, 0, leftOffset, baseY - 5 * density, gridPaint);
        canvas.drawLine(leftOffset, baseY - 5 * density, chartWidth - leftOffset + 20 * density, baseY - 5 * density, gridPaint);

    }

    private void drawWeightLine(Canvas canvas) {
        if(points!=null&&points.length>0)
        {
            int first = 0;
            // Leading null entries are skipped, and if every entry is null nothing is drawn.
            while (first < points.length && points[first] == null)
                first++;
            if (first == points.length)
                return;
            float lx = points[first].getX_val();
            float ly = points[first].getY_val();
            // The max check runs first, so when one entry is both the min and the max, such as a
            // single point, only the max label is drawn.
            if(maxIndex==first)
            {
                // The label joins the float with the unit, for example 60.5 and "Kg" give
                // "60.5Kg", and sits 5dp above the point; the min label sits 11dp below it.
                canvas.drawText(maxWeight+unit,lx-15*density,ly-5*density,labelTextPaint);
                canvas.drawCircle(lx,ly,3*density,pointPaint);
            }
            else if(minIndex==first)
            {
                canvas.drawText(minWeight+unit,lx-15*density,ly+11*density,labelTextPaint);
                canvas.drawCircle(lx,ly,3*density,pointPaint);
            }
            // A point below baseY is pulled up to baseY and its x is scaled by baseY/ly; for lx
            // 100, ly 600 and baseY 500 it becomes x 83.3, y 500.
            if(ly>baseY)
            {
                lx = (baseY*lx)/ly;
                ly = baseY;
            }

            float lastX = lx;
            float lastY = ly;
            float nx = lx;
            float ny = ly;
            // Null entries are skipped without breaking the line, so one segment joins the points
            // on either side of a gap.
            for (int i = first + 1; i < pointCount; i++) {
               MqPoint np = points[i];
                if(np!=null)
                {
                    nx = np.getX_val();
                    ny = np.getY_val();
                    if(ny>baseY)
                {
                    nx = (baseY*nx)/ny;
                    ny = baseY;
                }
                canvas.drawLine(lastX, lastY, nx, ny, linePaint);
                lastX = nx;
                lastY = ny;
                }
               // computeRange sets minIndex and maxIndex only on non-null entries, so nx and ny
               // hold entry i's coordinates when a marker is drawn.
               if(i==maxIndex)
               {
                   canvas.drawText(maxWeight+unit,nx-15*density,ny-5*density,labelTextPaint);
                   canvas.drawCircle(nx,ny,3*density,pointPaint);
               }
                else if(i==minIndex)
               {
                   canvas.drawText(minWeight+unit,nx-15*density,ny+11*density,labelTextPaint);
                   canvas.drawCircle(nx, ny,3*density,pointPaint);
               }

            }
        }
    }

    private void drawDateLabel(Canvas canvas) {
        if (this.dateLabel != null) {
            // drawText starts the text at x, so the label begins 75.5dp from the right edge (half
            // the 75dp label width plus 38dp), with its baseline 10dp above the bottom.
            float startx = viewWidth - dateLabelWidth * 0.5f - 38 * density;
            canvas.drawText(this.dateLabel,startx, viewHeight-10*density, labelTextPaint);
        }
    }

    public void setMoreLoader(MoreLoader moreLoader)
    {
        this.moreLoader = moreLoader;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // When only one dimension is exact, the other is derived from minWeightRatio; an exact
        // width of 600px with no padding gives a height of (int)(600/2 + 0.5) = 300, and an exact
        // height of 300 gives a width of 600. Padding is removed from these sizes and not added
        // back.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY &&
                minWeightRatio != 0) {
            int heightSize = (int) (width / minWeightRatio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY &&
                minWeightRatio != 0) {
            int widthSize = (int) (height * minWeightRatio + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Boolean[] getRealInfo() {
        return realInfo;
    }

    /**
     * Flags which entries may become minIndex or maxIndex in computeRange; entries past the
     * array's length, or null ones, count as false.
     */
    public void setRealInfo(Boolean[] realInfo) {
        this.realInfo = realInfo;
    }
}
