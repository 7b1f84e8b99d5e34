package com.garbera.mq.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

	/** JPEG quality of uploads and cached images. */
	private static final int QUALITY = 80;

	/**
	 * Reads a drawable resource as a bitmap in RGB_565, or null if it can't be decoded.
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	/** Encodes the bitmap as JPEG bytes. */
	public static byte[] compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
		return out.toByteArray();
	}

	/**
	 * Lowers the JPEG quality until the image fits in maxKb kilobytes, writes it to file and
	 * returns the bitmap decoded from what was written.
	 */
	public static Bitmap compressBitmap(Bitmap bitmap, int maxKb, File file) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() / 1024 > maxKb && quality > 10) {
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		byte[] data = out.toByteArray();
		if (file != null) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				fos.write(data);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return decodeStream(data);
	}

	/**
	 * Decodes a local image scaled down to fit width x height; a size of 0 leaves that side free,
	 * so (path, 640, 0) gives an image at most 640 wide with its aspect kept.
	 */
	public static Bitmap decodeBitmapFromLocalPath(String path, int width, int height) {
		if (path == null)
			return null;
		path = path.replace("file://", "");
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		if (opt.outWidth <= 0 || opt.outHeight <= 0)
			return null;
		int sample = 1;
		while ((width > 0 && opt.outWidth / (sample * 2) >= width)
				|| (height > 0 && opt.outHeight / (sample * 2) >= height))
			sample *= 2;
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
		if (bitmap == null)
			return null;
		float scale = 1f;
		if (width > 0 && bitmap.getWidth() > width)
			scale = (float) width / bitmap.getWidth();
		if (height > 0 && bitmap.getHeight() * scale > height)
			scale = (float) height / bitmap.getHeight();
		int degree = PhotoUtils.getBitmapDegree(path);
		if (scale < 1f) {
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
			if (scaled != bitmap)
				bitmap.recycle();
			bitmap = scaled;
		}
		return degree == 0 ? bitmap : PhotoUtils.rotateBitmapByDegree(bitmap, degree);
	}

	public static Bitmap decodeStream(byte[] data) {
		if (data == null)
			return null;
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
