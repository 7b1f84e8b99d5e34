/*
 * Draws a horizontal weight-loss bar made of a background line, a progress line, an end icon, a
 * pointer bitmap and a label with the current weight rounded to one decimal. Colors, line width,
 * max and text size come from the MqLineProgressBar attributes, while init, progress and max are
 * set from code and onDraw turns them into the fraction (init − progress) / max. STROKE style
 * places the pointer and label along the line by that fraction. FILL pins them to the start or the
 * end, depending on whether weight went up. Only setProgress requests a redraw, so setInit, setMax
 * and setWeightstyle take effect on the next one.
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

/**
 * 体重进度条
 * 
 */
public class MqLineProgressBar extends View {
	private Paint paint = new Paint();// 画笔

	// 样式属性值
	private int backgroundColor; // 背景线颜色
	private int progressColor; // 进度线颜色
	private int textColor; // 字体颜色
	private float textSize; // 字体大小
	private float strokeWidth; // 线宽度
	/**
	 * Target loss, in the same units as init and progress; it is read as an integer attribute with
	 * a default of 100.
	 */
	private float max; // 最大刻度
	// 风格
	public static final int STROKE = 0;
	public static final int FILL = 1;

	private float progress; // 当前体重
	private float init; // 初始体重
	/**
	 * Defaults to 0, which is STROKE.
	 */
	private int weightstyle; // 体重风格（STROKE/FILL）

	public MqLineProgressBar(Context context) {
		this(context, null);
	}

	public MqLineProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MqLineProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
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

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float currentAngle;
		// A zero or negative max also switches the field to FILL, and it stays FILL on later
		// draws.
		if (max <= 0) {
			setWeightstyle(1);
			currentAngle = 1f;
		} else {
			// Fraction of the target loss reached. Example: init 60, progress 55, max 10 gives
			// 0.5. A gain gives a negative value; a loss that reaches max at the displayed 0.1
			// precision, or goes beyond it, gives exactly 1.
			currentAngle = (init - progress) / max;
			// Example: init 60, progress 50.04 and max 10 give a raw 0.996, but 99.6 rounds to
			// 100, so the bar counts as complete.
			if (Math.round((init - progress) * 10) >= Math.round(max * 10)) {
				currentAngle = 1f;
			}
		}
		// All three bitmaps are decoded from resources on every draw; inSampleSize 1 keeps the
		// pointer at full resolution.
		Bitmap icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.mq_line_progress_03);
		Bitmap icon2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.mq_line_progress_02);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		Bitmap point = BitmapFactory.decodeResource(getResources(),
				R.drawable.mq_line_progress_01, opts);

		int pointH = point.getHeight();
		int pointW = point.getWidth();
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
		// The bar's centre line sits half a pointer height above the bottom edge, computed with
		// integer division of pointH.
		canvas.drawLine(5, getHeight() - pointH / 2, getWidth(), getHeight()
				- pointH / 2, paint);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(progressColor);

		if (getWeightstyle() == STROKE) {
			canvas.drawLine(5, getHeight() - pointH / 2, getWidth()
					* currentAngle, getHeight() - pointH / 2, paint);
		} else {

			// In FILL, a weight gain draws a zero-length line at x 0; otherwise the line stops at
			// the end icon's left edge.
			if (progress > init) {
				canvas.drawLine(0, getHeight() - pointH / 2, 0, getHeight()
						- pointH / 2, paint);
			} else {
				canvas.drawLine(0, getHeight() - pointH / 2, getWidth()
						- icon.getWidth(), getHeight() - pointH / 2, paint);
			}

		}

		if (getWeightstyle() == STROKE) {
			// In STROKE style this comparison holds once init minus progress reaches max.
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
				// The pointer is centred on width × fraction but clamped to x 0 when its left half
				// would go past the left edge. Example: width 600, fraction 0.5 and a pointer 40
				// px wide give x 280.
				if (getWidth() * currentAngle - pointW / 2 < 0) {
					canvas.drawBitmap(point, 0, getHeight() - pointH
							- strokeWidth / 2, null);
				} else {
					canvas.drawBitmap(point, getWidth() * currentAngle
							- pointW / 2, getHeight() - pointH - strokeWidth / 2,
							null);
				}

			}

		} else {

			if (progress > init) {
				canvas.drawBitmap(point, 0, getHeight() - pointH - strokeWidth / 2
						, null);
			} else {
				canvas.drawBitmap(point, getWidth() - pointW / 2
						- icon.getWidth(), getHeight() - pointH - strokeWidth / 2, null);
			}

		}

		TextPaint textpaint = new TextPaint();
		textpaint.setStrokeWidth(0);
		textpaint.setColor(textColor);
		textpaint.setAntiAlias(true);
		textpaint.setTextSize(textSize);
		// Only the label prefix is measured, and that width drives the horizontal placement of the
		// two-line label below.
		float width = textpaint.measureText("当前体重");

		if (getWeightstyle() == STROKE) {

			if (currentAngle == 1) {
				String tag = "当前体重:"
						+ (String.valueOf(Math.round(progress * 10) / 10f)) + "Kg";
				// StaticLayout wraps the label text at 240 px.
				StaticLayout layout = new StaticLayout(tag, textpaint, 240,
						Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
				// Labels are lifted two pointer heights plus three stroke widths above the bottom
				// edge.
				canvas.translate(0, getHeight() - pointH * 2 - strokeWidth *3);
				layout.draw(canvas);
			} else {
				String tag = "当前体重\n\r " + (String.valueOf(Math.round(progress * 10) / 10f))
						+ "Kg";
				StaticLayout layout = new StaticLayout(tag, textpaint, 240,
						Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

				// There are three placements. The label sits at the left edge when the pointer is
				// within half a label width of it, and is right-aligned against icon2 when less
				// than half a label width remains before icon2. Otherwise it is centred on the
				// pointer. Example: width 600, fraction 0.5, pointer 40, icon2 60 and a measured
				// prefix of 80 hit neither edge case, giving x 260.
				if (getWidth() * currentAngle - pointW / 2 < width / 2) {
					canvas.translate(0, getHeight() - pointH * 2 - strokeWidth *3);
				} else {
					if (getWidth() - icon2.getWidth() - getWidth()
							* currentAngle - pointW / 2 < width / 2) {
						canvas.translate(
								getWidth() - icon2.getWidth() - width,
								getHeight() - pointH * 2 - strokeWidth *3);
					} else {
						canvas.translate(getWidth() * currentAngle - width / 2,
								getHeight() - pointH * 2 - strokeWidth *3);
					}
				}
				layout.draw(canvas);
			}

		} else {
			String tag = "当前体重:" + (String.valueOf(Math.round(progress * 10) / 10f)) + "Kg";
			StaticLayout layout = new StaticLayout(tag, textpaint, 240,
					Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
			canvas.translate(0, getHeight() - pointH * 2 - strokeWidth *3);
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
	 * Does not invalidate; the new value shows on the next redraw, such as the one setProgress
	 * posts.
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
