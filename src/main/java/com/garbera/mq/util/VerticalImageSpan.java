/*
 * Draws a span's drawable vertically centred in its text line. getSize makes the reported line
 * height equal the drawable's height, and draw shifts the canvas so the drawable sits midway
 * between the line's top and bottom.
 */
package com.garbera.mq.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

//设置文字居中对齐情况
public class VerticalImageSpan extends ImageSpan{
	
	public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,Paint.FontMetricsInt fm) {
    	Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            
            // Ascent -bottom and descent top together span bottom+top, the drawable height. With a
            // 40 px drawable and a 20 px font, top is 15 and bottom is 25, giving ascent -25 and
            // descent 15.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        
        int transY = 0;
        // A line from 0 to 60 holding a 40 px drawable gives (60-40)/2+0 = 10.
        transY = ((bottom - top) - b.getBounds().bottom) / 2+top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
