/*
 * Hands Universal Image Loader's decoded bitmap to a drawable that paints it through a shader into
 * a circle. Whenever the bounds change, the shader is rescaled and centred so the bitmap covers
 * them, and drawing fills the largest circle that fits inside the bounds.
 */
package com.garbera.mq.widget.cicledisplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Universal Image Loader displayer that shows the bitmap cut to a circle (avatars).
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageDrawable(new CircleDrawable(bitmap));
	}

	static class CircleDrawable extends Drawable {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Bitmap bitmap;
		private final BitmapShader shader;

		CircleDrawable(Bitmap bitmap) {
			this.bitmap = bitmap;
			// Clamping repeats edge pixels instead of tiling wherever the circle reaches past the
			// scaled bitmap.
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(shader);
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			android.graphics.Matrix matrix = new android.graphics.Matrix();
			// The larger ratio makes the bitmap cover the bounds and crops the long side: a
			// 200×100 bitmap in 100×100 bounds keeps scale 1 and is moved 50 px left so its middle
			// shows.
			float scale = Math.max(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
			matrix.setScale(scale, scale);
			matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2,
					bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2);
			shader.setLocalMatrix(matrix);
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			// Only the circle is painted, so the corners of the bounds stay empty.
			canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, paint);
		}

		@Override
		public int getIntrinsicWidth() {
			return bitmap.getWidth();
		}

		@Override
		public int getIntrinsicHeight() {
			return bitmap.getHeight();
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			// Pixels outside the circle are transparent.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
