package com.garbera.mq.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.garbera.mq.util.qiniu.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.PhotoFileResolver;
import unnamed.PicturesDirectoryResolver;

/**
 * Photo files of the app: camera captures and crops go to album folders in the shared Pictures
 * directory.
 */
public class PhotoUtils {

	private static final String ALBUM_NAME = "garbera";
	private static final String ALBUM_CROP_NAME = "garbera_crop";

	private final Context context;
	private final PhotoFileResolver albumResolver = new PicturesDirectoryResolver(this, null);

	public PhotoUtils(Context context) {
		this.context = context;
	}

	public String getAlbumCropName() {
		return ALBUM_CROP_NAME;
	}

	/** The album folder of that name, created if needed; null when no storage is available. */
	public File getAlbumDir(String albumName) {
		File dir = albumResolver.resolveFile(albumName);
		if (!dir.exists() && !dir.mkdirs())
			return null;
		return dir;
	}

	public File createImageFile() throws IOException {
		return createFile(ALBUM_NAME, "IMG_" + timeStamp() + ".jpg");
	}

	public File createCropImageFile() throws IOException {
		return createFile(ALBUM_CROP_NAME, "CROP_" + timeStamp() + ".jpg");
	}

	public File createImageFileByFileName(String fileName) throws IOException {
		return createFile(ALBUM_NAME, fileName);
	}

	private File createFile(String album, String fileName) throws IOException {
		File dir = getAlbumDir(album);
		if (dir == null)
			throw new IOException("no album directory");
		File file = new File(dir, fileName);
		if (!file.exists() && !file.createNewFile())
			throw new IOException("cannot create " + file);
		return file;
	}

	private static String timeStamp() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
	}

	/**
	 * Fills the crop intent for source: output to output, aspect and size width x height when both
	 * are set. Returns the output uri.
	 */
	public Uri startPhotoZoom(Uri source, Intent intent, Uri output, int width, int height) {
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		if (width > 0 && height > 0) {
			intent.putExtra("aspectX", width);
			intent.putExtra("aspectY", height);
			intent.putExtra("outputX", width);
			intent.putExtra("outputY", height);
		}
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		return output;
	}

	/** The rotation recorded in the image's EXIF data, in degrees (0 when none or unreadable). */
	public static int getBitmapDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap)
			bitmap.recycle();
		return rotated;
	}

	/** The file's bytes, or null if it can't be read. */
	public static byte[] getFileBytes(String path) {
		return Utils.getFileBytes(path);
	}
}
