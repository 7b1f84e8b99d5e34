/*
 * Draws the same kind of weight-loss bar as MqLineProgressBar with different drawables, and reads
 * the same MqLineProgressBar attribute set. The fraction (init − progress) / max is clamped to
 * 0..1. In STROKE style, the progress line and the pointer both scale that fraction across the
 * width left of the icon2 bitmap rather than the full width. FILL style draws a full-width line
 * and pins the pointer to the start on a weight gain, or under the end icon otherwise. As with the
 * first bar, only setProgress posts a redraw.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;

/**
 * 体重进度条
 * 
 */
public class MqLineProgressBar2 extends View {
	private Paint paint = new Paint();// 画笔

	// 样式属性值
	private int backgroundColor; // 背景线颜色
	private int progressColor; // 进度线颜色
	private int textColor; // 字体颜色
	private float textSize; // 字体大小
	private float strokeWidth; // 线宽度
	private float max; // 最大刻度
	// 风格
	public static final int STROKE = 0;
	public static final int FILL = 1;

	private float progress; // 当前体重
	private float init; // 初始体重
	private int weightstyle; // 体重风格（STROKE/FILL）

	private float density;

	public MqLineProgressBar2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		density = MqApplication.getInstance().getDevice().getDensity();

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MqLineProgressBar);

		// 获取自定义属性和默认值
		backgroundColor = mTypedArray.getColor(
				R.styleable.MqLineProgressBar_background_color, Color.GRAY);
		progressColor = mTypedArray
				.getColor(R.styleable.MqLineProgressBar_progress_color,
						Color.RED);
		strokeWidth = mTypedArray.getDimension(
				R.styleable.MqLineProgressBar_background_width, 10);
		max = mTypedArray.getInteger(R.styleable.MqLineProgressBar_max, 100);
		textColor = mTypedArray.getColor(
				R.styleable.MqLineProgressBar_textcolor, Color.BLACK);
		textSize = mTypedArray.getDimension(
				R.styleable.MqLineProgressBar_textsize, 32);
		mTypedArray.recycle();

	}

	public MqLineProgressBar2(Context context) {
		this(context, null);
	}

	public MqLineProgressBar2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float currentAngle = max; // 绘制百分比

		// A non-positive max forces FILL style and a full fraction, and the style stays FILL
		// afterwards.
		if (max <= 0) {
			currentAngle = 1f;
			setWeightstyle(1);
		} else {
			currentAngle = (init - progress) / max;
		}

		// Clamping keeps the fraction in 0..1. With init 60 and max 10, progress 62 gives -0.2,
		// drawn as 0, and progress 45 gives 1.5, drawn as 1. So the exact comparisons with 1 below
		// hold whenever the loss reaches max.
		if (currentAngle < 0) {
			currentAngle = 0f;
		}
		if (currentAngle > 1) {
			currentAngle = 1f;
		}

		Bitmap icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.mq_line_progress_end);
		Bitmap icon2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.mq_bodyweight_line_light_bg);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		Bitmap point = BitmapFactory.decodeResource(getResources(),
				R.drawable.mq_line_progress_pointer, opts);

		int pointH = point.getHeight();
		int pointW = point.getWidth();
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
		canvas.drawLine(5, getHeight() - pointH / 2, getWidth(), getHeight()
				- pointH / 2, paint);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(progressColor);

		if (getWeightstyle() == STROKE) {
			// The filled length is measured over the track left of icon2. Example: width 600,
			// icon2 60 px wide and fraction 0.5 end the line at x 270.
			canvas.drawLine(5, getHeight() - pointH / 2,
					(getWidth() - icon2.getWidth()) * currentAngle, getHeight()
							- pointH / 2, paint);
		} else {

			if (progress > init) {
				canvas.drawLine(0, getHeight() - pointH / 2, 0, getHeight()
						- pointH / 2, paint);
			} else {
				// In FILL this line runs across the whole width, passing under the end icon.
				canvas.drawLine(0, getHeight() - pointH / 2, getWidth(),
						getHeight() - pointH / 2, paint);

			}

		}

		if (getWeightstyle() == STROKE) {
			if (currentAngle == 1) {
				canvas.drawBitmap(icon,
						getWidth() - icon.getWidth(),
						getHeight() - icon.getHeight() - pointH / 2 - strokeWidth / 2, null);
			} else {
				canvas.drawBitmap(
						icon2,
						getWidth() - icon2.getWidth(),
						getHeight() - icon2.getHeight() - pointH / 2 - strokeWidth / 2,
						null);
			}

		} else {
			canvas.drawBitmap(icon, getWidth() - icon.getWidth(), getHeight()
					- icon.getHeight() - pointH / 2 - strokeWidth / 2, null);
		}

		if (getWeightstyle() == STROKE) {
			if (currentAngle == 1) {
				canvas.drawBitmap(point, getWidth() - pointW / 2
						- icon.getWidth(), getHeight() - pointH - strokeWidth / 2, null);

			} else {
				// startAngle is an x position in pixels; the pointer is centred on it and clamped
				// to 0 at the left edge.
				float startAngle = (getWidth() - icon2.getWidth()) * currentAngle;
				if (startAngle - pointW / 2 < 0) {
					canvas.drawBitmap(point, 0, getHeight() - pointH
							- strokeWidth / 2, null);
				} else {
					canvas.drawBitmap(point, startAngle - pointW / 2,
							getHeight() - pointH - strokeWidth / 2, null);
				}
			}

		} else {

			if (progress > init) {
				canvas.drawBitmap(point, 0, getHeight() - pointH -strokeWidth / 2 , null);
			} else {
				canvas.drawBitmap(point, getWidth() - pointW / 2
						- icon.getWidth(), getHeight() - pointH -strokeWidth / 2 , null);
			}

		}

		TextPaint textpaint = new TextPaint();
		textpaint.setStrokeWidth(0);
		textpaint.setColor(textColor);
		textpaint.setAntiAlias(true);
		textpaint.setTextSize(textSize);

		if (getWeightstyle() == STROKE) {

			if (currentAngle == 1) {
				// When the bar is complete, the label is the bare weight. It is laid out one pixel
				// wider than its measured text so it stays on one line, and raised two pointer
				// heights without the stroke offset.
				String tag = String.valueOf(Math.round(progress * 10) / 10f)
						+ "kg";
				float width = textpaint.measureText(tag);
				StaticLayout layout = new StaticLayout(tag, textpaint,
						(int) width + 1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
						true);
				canvas.translate(0, getHeight() - pointH * 2);
				layout.draw(canvas);
			} else {
				String tag = "当前体重" + "\r\n"
						+ (String.valueOf(Math.round(progress * 10) / 10f))
						+ "kg";
				// width holds half the measured length of the whole two-line tag, and the
				// placement below subtracts half of that again. Example: a measured 160 px gives
				// width 80 and shifts the label 40 px left of the pointer.
				float width = textpaint.measureText(tag) / 2;
				StaticLayout layout = new StaticLayout(tag, textpaint, 240,
						Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

				float startAngle = (getWidth() - icon2.getWidth()) * currentAngle;
				// The label goes to x 0 when the pointer is clamped or sits less than width / 2
				// from the left edge; otherwise it starts width / 2 to the left of the pointer.
				if (startAngle - pointW / 2 < 0) {
					canvas.translate(0, getHeight() - pointH * 2 - strokeWidth * 3);
				} else {
					if (getWidth() - icon2.getWidth() - startAngle
							- pointW / 2 < 0) {
						if (startAngle < width / 2) {
							canvas.translate(0, getHeight() - pointH * 2 - strokeWidth * 3);
						} else {
							canvas.translate(startAngle - width / 2,
									getHeight() - pointH * 2 - 3 * strokeWidth);
						}

					} else {

						if (startAngle < width / 2) {
							canvas.translate(0, getHeight() - pointH * 2 - strokeWidth * 3);
						} else {
							canvas.translate(startAngle - width / 2,
									getHeight() - pointH * 2 - strokeWidth * 3);
						}
					}
				}

				layout.draw(canvas);
			}

		} else {
			// FILL shows a single line with the prefix directly followed by the weight, sized to
			// its measured width.
			String tag = "当前体重" + String.valueOf(Math.round(progress * 10) / 10f)
					+ "kg";
			float width = textpaint.measureText(tag);
			StaticLayout layout = new StaticLayout(tag, textpaint,
					(int) width + 1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
			canvas.translate(0, getHeight() - pointH * 2);
			layout.draw(canvas);
		}

	}

	public synchronized double getMax() {
		return max;
	}

	/**
	 * 设置最大值
	 */
	public synchronized void setMax(float max) {

		this.max = max;
	}

	public float getInit() {
		return init;
	}

	/**
	 * No redraw is requested here, so call this before setProgress for the next frame to use it.
	 */
	public void setInit(float init) {
		this.init = init;
	}

	public synchronized float getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 */
	public synchronized void setProgress(float progress) {
		// Negative weights are rejected before the field changes.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		this.progress = progress;
		postInvalidate();
	}

	public int getWeightstyle() {
		return weightstyle;
	}

	public void setWeightstyle(int weightstyle) {
		this.weightstyle = weightstyle;
	}
}
