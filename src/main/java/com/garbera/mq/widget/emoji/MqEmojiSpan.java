/*
 * An image span that draws one emoji drawable sized from the surrounding text size. The drawable
 * is loaded on first use and cached, and it is drawn centred vertically in its line.
 */
package com.garbera.mq.widget.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;

import java.lang.ref.WeakReference;

public class MqEmojiSpan extends DynamicDrawableSpan {
    private final int resourceId;
    private final Context context;
    private final int baseSize;
    private final int emojiSize;

    private int scaledHeight;
    private int scaledWidth;

    private int bottomOffset;

    private Drawable drawable;
    private WeakReference<Drawable> cachedDrawableRef;
	/**
	 * The size argument is only logged. The emoji height is baseSize plus 5, so a base of 40 gives
	 * 45 by 45 until getDrawable applies the image's aspect ratio.
	 */
	public MqEmojiSpan(Context context, int imageResource, int size, int baseSize) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        this.context = context;
        resourceId = imageResource;
		Log.d("aaa", "aaa:emoji:" + size + "," + baseSize);
        emojiSize = baseSize + 5;
        scaledWidth = scaledHeight = emojiSize;
        this.baseSize = baseSize;
	}

    @Override
    public Drawable getDrawable() {
		if (drawable == null) {
            try {
                // Width follows the intrinsic aspect ratio: a 60 by 40 image at height 45 gets
                // width 45*60/40 = 67 with integer division. The bounds start 8 px down. If
                // loading throws, drawable stays null and the next call tries again.
                drawable = context.getResources().getDrawable(resourceId);
                scaledHeight = emojiSize;
                scaledWidth = scaledHeight * drawable.getIntrinsicWidth()
                        / drawable.getIntrinsicHeight();
                bottomOffset = 8;

                drawable.setBounds(0, bottomOffset, scaledWidth, bottomOffset
                        + scaledHeight);
            } catch (Exception e) {
            }
        }
        return drawable;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text,
            final int start, final int end, final float x, final int top,
            final int y, final int bottom, final Paint paint) {
        final Drawable bd = getCachedDrawable();
        canvas.save();
        int transY = bottom - bd.getBounds().bottom;

        // Always true here, since the constructor passes ALIGN_BASELINE.
        if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            // Centres the bounds in the line, then subtracts bottomOffset to cancel the 8 px
            // bounds shift. With top 0, bottom 60 and bounds 8 to 53, transY = 30 - 22 - 8 = 0, so
            // the image fills 8 to 53, centred near 30.
            transY = top +(bottom - top) / 2 - (bd.getBounds().bottom - bd.getBounds().top) / 2 - bottomOffset;
        }
        canvas.translate(x, transY);
        bd.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        // Reuses the drawable while the weak reference still holds it; otherwise it asks
        // getDrawable and re-caches the result.
        WeakReference<Drawable> wr = cachedDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            cachedDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

}
