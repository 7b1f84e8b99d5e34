/*
 * A dial view that draws a background image centred near the top, a large number with a Kg unit
 * inside it, a vertical line fading from transparent to red through its middle, and a
 * target-weight caption below. All sizes are computed once in the constructor from the screen
 * width and the image's aspect ratio, not from the view's own measured width. onMeasure asks for
 * the screen width and a height just tall enough for the dial and caption. setWeightStr replaces
 * the number and redraws.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.util.BitmapUtil;

public class MqRoundMeter extends View {
    /**
     * Fraction of the screen width that the dial image is scaled to.
     */
    private float dialWidthRatio = 0.65f;
    private float aspectRatio = 1.0f;
    private String weightText;
    private Paint basePaint;
    private Paint gradientPaint;
    private Paint valuePaint;
    private Paint unitPaint;
    private Paint targetPaint;
    private Typeface numberTypeface;
    private Bitmap dialBitmap;
    private int screenHeight, screenWidth;
    private int dialWidth, dialHeight;
    private int bitmapWidth, bitmapHeight;
    private Context context;
    /**
     * Gap above the dial image. bottomInset is added to the bottom of the drawing rect, so with
     * equal insets the image is drawn exactly dialHeight tall.
     */
    private int topInset = 15;
    private int bottomInset = 15;
    private float density;

    public MqRoundMeter(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        basePaint = new Paint();
        basePaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeWidth(5);

        valuePaint = new Paint();
        valuePaint.setColor(Color.BLACK);
        valuePaint.setFakeBoldText(true);
        valuePaint.setTypeface(numberTypeface);
        valuePaint.setAntiAlias(true);

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(Color.GRAY);
        unitPaint.setTextSize(30);

        targetPaint = new Paint();
        targetPaint.setAntiAlias(true);
        targetPaint.setTextSize(35);
        targetPaint.setColor(0xFF444444);

        weightText = "60";

        // The font is loaded after valuePaint was first configured, so the typeface is set on the
        // paint again here.
        numberTypeface = Typeface.createFromAsset(this.getResources()
                .getAssets(), "fonts/home_topcenter_number.ttf");
        valuePaint.setTypeface(numberTypeface);

        dialBitmap = BitmapUtil.readBitmap(context, R.drawable.bg_home_number);
        bitmapWidth = dialBitmap.getWidth();
        bitmapHeight = dialBitmap.getHeight();
        // Height over width of the image, used to scale it without distortion.
        aspectRatio = (float) bitmapHeight / (float) bitmapWidth;

        screenHeight = MqApplication.getInstance().getDevice()
                .getdisplayHeight();
        screenWidth = MqApplication.getInstance().getDevice()
                .getDisplayWidth();

        density = MqApplication.getInstance().getDevice().getDensity();

        // For example, a 1080 px wide screen gives a dialWidth of 702; an image 400 by 300 then
        // gives an aspectRatio of 0.75 and a dialHeight of 526.
        dialWidth = (int)(screenWidth * dialWidthRatio);

        dialHeight = (int) (dialWidth * aspectRatio);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBigDial(canvas);
    }

    // 绘制仪表盘
    public void drawBigDial(Canvas canvas) {
        // 画仪表盘
        Rect rect1 = new Rect(0, 0, bitmapWidth, bitmapHeight);
        // The source is the whole bitmap; the destination is centred on the screen width, for
        // example 189 to 891 across and 15 to 541 down with the numbers above.
        Rect rect2 = new Rect((screenWidth - dialWidth) / 2, topInset, (dialWidth + screenWidth) / 2, dialHeight + bottomInset);
        canvas.drawBitmap(dialBitmap, rect1, rect2, null);

        // 画仪表盘中的文字
        float textLength = unitPaint.measureText("Kg");
        // Text baselines sit at fractions of the dial height, each centred on the screen width:
        // the unit at five sixths and the number at two thirds.
        canvas.drawText("Kg", screenWidth * 0.5f - textLength * 0.5f, dialHeight - dialHeight / 6, unitPaint);

        // The number's size scales with the dial, for example 702 / 5 = 140 px.
        int textSize = dialWidth / 5;
        valuePaint.setTextSize(textSize);
        float textLen = valuePaint.measureText(weightText);
        canvas.drawText(weightText, screenWidth * 0.5f - textLen * 0.5f, dialHeight - dialHeight / 3, valuePaint);

        // 画仪表盘中的细长直线
        Shader shader;
        // Color 0 is fully transparent, so the line fades from transparent at y 50 to red at
        // dialHeight - 30.
        int[] linearGradientColors = {0, Color.RED};
        shader = new LinearGradient(screenWidth / 2, 50, screenWidth / 2, dialHeight - 30, linearGradientColors, null, Shader.TileMode.MIRROR);
        gradientPaint.setShader(shader);
        canvas.drawLine(screenWidth / 2, 50, screenWidth / 2, dialHeight - 30, gradientPaint);
        // 写目标体重文字
        String targetText = "目标体重";
        float targetTextLen = targetPaint.measureText(targetText);
        // The caption baseline sits 45 px below the dial's bottom edge; measureHeight reserves 50
        // px beyond the insets for it.
        canvas.drawText(targetText, screenWidth * 0.5f - targetTextLen * 0.5f, dialHeight + bottomInset + 45, targetPaint);
    }

    // 设置体重
    public void setWeightStr(String weightStr) {
        // Null is ignored, and the previous text, initially "60", stays.
        if (weightStr != null) {
            weightText = weightStr;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Standard spec handling: EXACTLY uses the given size, AT_MOST takes the smaller of the screen
     * width and the limit, and UNSPECIFIED takes the screen width.
     */
    private int measureWidth(int measureSpec) {
        int preferred = screenWidth;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = 0;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            preferred = Math.min(preferred, specSize);
            result = preferred;
        } else {
            result = preferred;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        // The dial, both insets and 50 px for the caption, for example 526 + 15 + 15 + 50 = 606;
        // this is resolved against the spec in the same way as measureWidth.
        int preferred = dialHeight + topInset + bottomInset + 50;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = 0;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            preferred = Math.min(preferred, specSize);
            result = preferred;
        } else {
            result = preferred;
        }

        return result;
    }

}
