/*
 * Keeps an offscreen bitmap the size of the view, filled with flat grey, and draws it over the
 * view's own content in onDraw. Finger moves clear strokes through that bitmap, which lets what
 * lies beneath show through. The bitmap is rebuilt on every size change, so earlier scratches are
 * lost then. Each gesture builds one path that is redrawn whole on every move.
 */
package com.garbera.mq.mq33000.scratch.wScratchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch card surface: a grey layer over what lies beneath, wiped away where the finger moves.
 * resetView covers the card again.
 */
public class WScratchView extends View {
	private static final int OVERLAY_COLOR = Color.parseColor("#C0C0C0");

	private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private Bitmap overlay;
	private Canvas overlayCanvas;

	public WScratchView(Context context) {
		this(context, null);
	}

	public WScratchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In CLEAR mode a stroke sets the overlay's pixels to transparent instead of painting a
		// colour.
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		// The width is 30 dp, so on a density of 2 each stroke is 60 px wide.
		erasePaint.setStrokeWidth(30 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			// ARGB_8888 keeps an alpha channel, which the cleared pixels need in order to become
			// see-through.
			overlay = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			overlayCanvas = new Canvas(overlay);
			overlayCanvas.drawColor(OVERLAY_COLOR);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (overlay != null)
			canvas.drawBitmap(overlay, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			path.reset();
			path.moveTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// The path grows from the ACTION_DOWN point. Redrawing the whole path each move is
			// harmless, because clearing pixels that are already clear changes nothing.
			path.lineTo(event.getX(), event.getY());
			if (overlayCanvas != null)
				overlayCanvas.drawPath(path, erasePaint);
			invalidate();
			break;
		default:
			break;
		}
		// Returning true claims the gesture, so the MOVE events keep arriving here.
		return true;
	}

	/** Covers the whole card again. */
	public void resetView() {
		path.reset();
		if (overlayCanvas != null) {
			// SRC replaces every pixel, the cleared ones included, with the opaque grey.
			overlayCanvas.drawColor(OVERLAY_COLOR, PorterDuff.Mode.SRC);
			invalidate();
		}
	}
}
