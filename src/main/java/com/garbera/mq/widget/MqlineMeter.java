/*
 * Draws a horizontal BMI gauge from 14 to 30: a rounded gradient bar, 81 tick marks beneath it, a
 * triangle pointer placed by the current BMI with a weight string and a fixed caption under it,
 * and three category labels above the bar. setBMI and setWeightStr store their values and
 * invalidate, and onDraw recomputes the bar width and tick scale from the current view size each
 * time. All offsets and text sizes are raw pixels, not scaled by screen density.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class MqlineMeter extends View {

	// Paint
    private Paint gradientPaint;
    private Paint tickPaint;
    private Paint labelPaint;
    private Paint pointerPaint;
    private Paint weightPaint;
    private Paint initialWeightPaint;
    
    // View dimensions
    private int viewWidth;
    private int viewHeight;
    private int usableWidth;     // actual width after padding
    
    // Range config
    private float minBmi = 14f;
    private float maxBmi = 30f;
    /**
     * One BMI unit spans five ticks, so the 16-unit range fills all 80 tick intervals.
     */
    private float scale;        // pixels per tick
    
    // Padding
    private int paddingLeft = 30;
    private int paddingRight = 30;
    /**
     * The bar's top edge; the labels sit above it, and the ticks, pointer and texts are placed at
     * fixed offsets below it.
     */
    private int paddingTop = 40;  // space for value text above line
    
    private float bmiValue;
    private String weightText;
    private int tickSpacing = 10;
    private Context context;

    public MqlineMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    	 // GRADIENT PAINT (BLUE → GREEN → ORANGE → RED)
        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);

        // TICK PAINT (SMALL GRAY MARKS)
        tickPaint = new Paint();
        tickPaint.setColor(Color.LTGRAY);
        tickPaint.setAntiAlias(true);

        // TEXT LABELS (偏瘦, 健康, 偏胖)
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(20f);

        // POINTER (gray fill)
        pointerPaint = new Paint();
        pointerPaint.setColor(Color.GRAY);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setAntiAlias(true);

        // WEIGHT TEXT PAINT
        weightPaint = new Paint();
        weightPaint.setColor(Color.GRAY);
        weightPaint.setAntiAlias(true);
        weightPaint.setTextSize(30f);

        // INITIAL WEIGHT LABEL
        initialWeightPaint = new Paint();
        initialWeightPaint.setColor(Color.GRAY);
        initialWeightPaint.setAntiAlias(true);
        initialWeightPaint.setTextSize(30f);

        // INITIAL VALUES
        bmiValue = 22.3f;
        weightText = "67.0Kg";
    }
    
    public void setBMI(float bmiValue)
    {
    	this.bmiValue = bmiValue;
    	// Only values above maxBmi are clamped; a value below minBmi gives a negative offset and
    	// puts the pointer left of the bar start.
    	if(this.bmiValue>maxBmi)
    		this.bmiValue = maxBmi;
    	invalidate();
    }
    
    public void setWeightStr(String weightStr)
    {
    	this.weightText = weightStr;
    	invalidate();
    	
    }

    @Override
	protected void onDraw(Canvas canvas) {
		 // DETERMINE REAL VIEW SIZE
        viewWidth = getWidth();
        viewHeight = getHeight();
        // usableWidth is the distance from the first tick to the last.
        usableWidth = viewWidth - paddingLeft - paddingRight;

        // SCALE CONVERSION (80 TICKS ACROSS THE BAR)
        scale = usableWidth / 80f;

        // DRAW COLOR BAR
        RectF barRect = new RectF(paddingLeft-5, paddingTop, viewWidth - paddingRight + 5, paddingTop + 12);

        // With null positions, the four colours are spaced evenly at 0, 1/3, 2/3 and the full
        // gradient length.
        int[] colors = {
        		0xFF2981BD,     // blue
        		0xFF47C173,     // green
        		0xFFF7B413,     // orange
        		0xFFD72A09      // red
        };

        // The gradient runs between the padding edges while the bar extends 5px past each one, so
        // MIRROR mode colours those ends by reflecting the gradient.
        LinearGradient gradient = new LinearGradient(
                paddingLeft, paddingTop,
                viewWidth - paddingRight,paddingTop ,
                colors, null, Shader.TileMode.MIRROR);
        gradientPaint.setShader(gradient);

        // A corner radius of 5px on a bar 12px tall.
        canvas.drawRoundRect(barRect, 5, 5, gradientPaint);

        // DRAW TICKS
        for (int i = 0; i <= (80); i++) {

            // Every fifth tick is a major tick, 17px long against 10px for minor ones; with five
            // ticks per BMI unit each major tick marks a whole BMI, as labelNum shows: i=5 gives
            // 14 + 10/10 = 15.
            if (i % 5 == 0) {

                // Major tick (every 5 units)
                canvas.drawLine(paddingLeft + i * scale,
                        paddingTop + 18,
                        paddingLeft + i * scale,
                        paddingTop + 35, tickPaint);

                // BMI value at this tick (not drawn)
                int labelNum = 14 + (i * 2 / 10);

            } else {
                // Minor tick
                canvas.drawLine(paddingLeft + i * scale,
                        paddingTop + 18,
                        paddingLeft + i * scale,
                        paddingTop + 28, tickPaint);
            }
        }

        // DRAW POINTER TRIANGLE
        drawPointer(canvas);

        // DRAW TEXT LABELS (偏瘦, 健康, 偏胖)
        drawLabels(canvas);
	}
    
    private void drawPointer(Canvas canvas) {

        // The offset from the bar start is (BMI - 14) * 5 ticks * scale; with usableWidth 800 the
        // scale is 10, so BMI 22.3 gives 8.3*5*10 = 415px.
        float pointerX = (bmiValue - minBmi) * scale*5;

        // Draw triangle
        Path triangle = new Path();
        // The apex is on top, 10px below the major tick ends, and the base is 20px lower and 30px
        // wide, so the triangle points up at the scale.
        triangle.moveTo(paddingLeft + pointerX, paddingTop + 45);
        triangle.lineTo(paddingLeft + pointerX - 15, paddingTop + 65);
        triangle.lineTo(paddingLeft + pointerX + 15, paddingTop + 65);
        triangle.close();

        canvas.drawPath(triangle, pointerPaint);

        // Weight text
        float w = weightPaint.measureText(weightText);
        // Both texts are centred on the pointer by subtracting half their measured width.
        canvas.drawText(weightText, paddingLeft + pointerX - w * 0.5f,
                paddingTop + 110, weightPaint);

        String text = "(初始体重)";
        w = initialWeightPaint.measureText(text);
        canvas.drawText(text, pointerX + paddingLeft - w * 0.5f,
                paddingTop + 150, initialWeightPaint);
    }
    
    private void drawLabels(Canvas canvas) {
        labelPaint.setColor(0xFF2D8ABD); // blue-ish
        // Baselines are 10px above the bar; the middle label is shifted a fixed 20px left of
        // centre and the right one a fixed 30px in from the end, rather than by measured text
        // width.
        canvas.drawText("偏瘦", paddingLeft, paddingTop - 10, labelPaint);

        labelPaint.setColor(0xFF91C242); // green
        canvas.drawText("健康", paddingLeft + usableWidth / 2 - 20, paddingTop - 10, labelPaint);

        labelPaint.setColor(0xFFDC3409); // red
        canvas.drawText("偏胖", paddingLeft + usableWidth - 30, paddingTop - 10, labelPaint);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dimension is resolved separately from its own spec.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // No preferred width of its own
            result = Math.min(0, specSize);
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // The child can be as large as it wants up to the specified size.
            result = Math.min(paddingTop + 170, specSize);
        } else {
            // An UNSPECIFIED height also gets the natural 210px.
            result = paddingTop + 170;
        }

        return result;
    }
}
