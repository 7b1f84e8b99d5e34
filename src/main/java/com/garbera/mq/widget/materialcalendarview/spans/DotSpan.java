package com.garbera.mq.widget.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Span to add a dot under a day on a calendar
 */

public class DotSpan implements LineBackgroundSpan {

    /**
     * Radius is in canvas pixels and is passed to drawCircle as is, with no density scaling.
     */
    public static final float DEFAULT_RADIUS = 3;

    private final float radius;
    private final int color;

    /**
     * Default radius, used color
     */
    public DotSpan() {
        this.radius = DEFAULT_RADIUS;
        this.color = 0;
    }

    /**
     * Default radius, provided color
     */
    public DotSpan(int color) {
        this.radius = DEFAULT_RADIUS;
        this.color = color;
    }

    /**
     * @param radius radius of dot
     * Used color
     */
    public DotSpan(float radius) {
        this.radius = radius;
        this.color = 0;
    }

    /**
     * @param radius radius of dot
     * @param color dot color
     */
    public DotSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(
            Canvas canvas, Paint paint,
            int left, int right, int top, int baseline, int bottom,
            CharSequence charSequence,
            int start, int end, int lineNum
    ) {
        int oldColor = paint.getColor();
        // A color of 0 means "keep the paint's current color", so fully transparent black cannot
        // be requested as a dot color.
        if(color != 0) {
            paint.setColor(color);
        }
        // The dot is centered horizontally and sits one radius below the line bottom. For example,
        // left 0, right 40, bottom 30 and radius 3 give a center of (20, 33).
        canvas.drawCircle((left + right) / 2, bottom + radius, radius, paint);
        // The paint is shared with text drawing, so its color is put back.
        paint.setColor(oldColor);
    }
}
