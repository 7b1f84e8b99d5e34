/*
 * Draws a circular progress ring on a custom View: a full ring in one color, then an arc from the
 * top (-90 degrees) sweeping clockwise in proportion to progress / max. In the stroke style the
 * arc is a ring segment, and the centre shows the raw progress number in an asset font with a
 * caption below. In the fill style the arc is a filled wedge and no text is drawn. Attributes are
 * read from XML in the constructor. setProgress redraws the view; the other setters take effect on
 * the next draw.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.garbera.mq.R;

/**
 * 自定义进度条view，自定义圆形进度条,可以在里面显示自定义文字，更改文字颜色，背景颜色，进度颜色，拱形的宽度等东西.
 * 在进度条中心还可以显示自定义文字
 *
 */
public class MqHomeRoundProgressBar extends View {

    /**
     * One Paint is shared by every step of onDraw, so each step resets the style, stroke width,
     * color and text size it needs.
     */
    private Paint paint = new Paint();
    //圆环的颜色
    private int cricleColor;
    //圆环进度的颜色
    private int roundProgressColor;
    //中间进度的百分比，符号字号
    private float upTextSize;
    //中间进度的百分比，符号颜色
    private int upTextColor;
    //底部进度的百分比，符号字号
    private float downTextSize;
    //底部进度的百分比，符号颜色
    private int downTextColor;
    //圆环的宽度
    private float roundWidth;
    //最大进度
    private int max;
    //当前进度
    private int progress;
    //是否显示中间的进度
    private boolean textIsDisplayable;
    //进度的风格，实心或者空心
    private int style;
    /**
     * Chooses the caption under the number, CONSUME or INTAKE; any other value draws no caption.
     */
    private int textType;
    /**
     * STROKE and FILL are values for style, CONSUME and INTAKE for textType. They share numbers
     * but belong to different fields.
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;
    public static final int CONSUME = 0;
    public static final int INTAKE = 1;

    public MqHomeRoundProgressBar(Context context) {
        this(context, null);
    }

    public MqHomeRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MqHomeRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MqHomeRoundProgressBar);

        //获取自定义属性和默认值
        cricleColor = mTypedArray.getColor(R.styleable.MqHomeRoundProgressBar_roundColor, Color.GRAY);
        roundProgressColor = mTypedArray.getColor(R.styleable.MqHomeRoundProgressBar_roundProgressColor, Color.WHITE);
        upTextSize = mTypedArray.getDimension(R.styleable.MqHomeRoundProgressBar_upTextSize, 32);
        upTextColor = mTypedArray.getColor(R.styleable.MqHomeRoundProgressBar_upTextColor, Color.BLACK);
        downTextSize = mTypedArray.getDimension(R.styleable.MqHomeRoundProgressBar_downTextSize, 22);
        downTextColor = mTypedArray.getColor(R.styleable.MqHomeRoundProgressBar_downTextColor, Color.BLACK);
        roundWidth = mTypedArray.getDimension(R.styleable.MqHomeRoundProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.MqHomeRoundProgressBar_max, 100);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.MqHomeRoundProgressBar_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.MqHomeRoundProgressBar_style, 0);
        textType = mTypedArray.getInt(R.styleable.MqHomeRoundProgressBar_round_style, CONSUME);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates come from the width. For example, width 200 and roundWidth 5
        // give centre 100 and radius 95.
        int centre = getWidth() / 2; //获取圆心的坐标
        int radius = (int) (centre - roundWidth); //圆环的半径
        paint.setColor(cricleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //取消中间的实心部分
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(upTextColor);
        paint.setTextSize(upTextSize);
        Typeface font = Typeface.createFromAsset(getResources().getAssets(),
                "fonts/home_topcenter_number.ttf");
        paint.setTypeface(font); //设置字体
        int percent = (int) ((float) progress / (float) max * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(progress+"");
        // Large numbers shrink the font: with upTextSize 32, 12345 is drawn at 24 and 123456 at
        // 16. The baseline sits 20 px below the centre.
        if (textIsDisplayable && percent >= 0 && style == STROKE) {
            if(progress>=100000){
                paint.setTextSize(upTextSize/2);
            }else if(progress>=10000){
                paint.setTextSize(upTextSize*3/4);
            }else{
                paint.setTextSize(upTextSize);
            }
            textWidth = paint.measureText(progress+"");
            canvas.drawText(String.valueOf(progress), centre - textWidth / 2, centre + 20, paint); //画出进度值
        }

        //下方的文字
        paint.setStrokeWidth(0);
        paint.setColor(downTextColor);
        paint.setTextSize(downTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置下方字为粗体
        float textWidthDown = 0f;
        // The caption baseline sits half the number's base size plus 15 px below the centre,
        // whatever size the number was drawn at.
        switch (textType) {
            case CONSUME:
                textWidthDown = paint.measureText("已消耗");
                if (textIsDisplayable && percent >= 0 && style == STROKE) {
                    canvas.drawText("已消耗", centre - textWidthDown / 2, centre + upTextSize/2 + 15, paint); //画出下方文字
                }
                break;
            case INTAKE:
                textWidthDown = paint.measureText("已摄入");
                if (textIsDisplayable && percent >= 0 && style == STROKE) {
                    canvas.drawText("已摄入", centre - textWidthDown / 2, centre + upTextSize/2 + 15, paint); //画出下方文字
                }
                break;
        }


        /**画圆弧
         * STROKE：空心圆弧。
         * FILL：实心扇形。
         * */
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        //进度最后端的画笔颜色
        paint.setColor(roundProgressColor);
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
        switch (style) {
            case STROKE: //空心圆弧
            {
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer arithmetic: progress 45 and max 200 give 16200 / 200 = 81
                // degrees. The max check avoids dividing by zero.
                if (max != 0)
                    canvas.drawArc(oval, -90, progress * 360 / max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL:  //实心的圆圈
            {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress >= 0 && max != 0) {
                    // useCenter true closes the arc through the centre, giving a wedge instead of
                    // a ring segment.
                    canvas.drawArc(oval, -90, progress * 360 / max, true, paint);  //根据进度画圆弧
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * The progress and max accessors are synchronized, and setProgress uses postInvalidate, so
     * progress can be set from a background thread.
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * Zero is accepted, and onDraw then skips the arc in both styles.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Negative progress throws. Values above max are not clamped.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        this.progress = progress;
        postInvalidate();
    }

    public int getCricleColor() {
        return cricleColor;
    }

    /**
     * setCricleColor and setRoundColor both set the ring color.
     */
    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    /**
     * Sets the same field as setRoundProgressColor.
     */
    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public void setRoundProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public void setRoundColor(int roundColor) {
        this.cricleColor = roundColor;
    }

    /**
     * This and the other color, size, style and width setters only store the value, without
     * requesting a redraw.
     */
    public void setUpTextSize(float textSize) {
        this.upTextSize = textSize;
    }

    public void setDownTextColor(int downTextColor) {
        this.downTextColor = downTextColor;
    }

    public void setUpTextColor(int textColor) {
        this.upTextColor = textColor;
    }

    public void setDownTextSize(float textSize) {
        this.downTextSize = textSize;
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
