/*
 * Renders a view into a bitmap held by one shared instance from getInstance, together with a File
 * named from the current time and that file's URI. Callers run transViewToImage, read the results
 * through the getters, and call clear to recycle the bitmap.
 */
package com.garbera.mq.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.IOException;

public class ViewToImageUtil {

	private static ViewToImageUtil instance = null;
	
	private String imageUri = "";
	private File imageFile = null;
	private Bitmap imageBitmap = null;
	
	public static ViewToImageUtil getInstance() {
		if (instance == null) {
			instance = new ViewToImageUtil();
		}
		return instance;
	}

	public void transViewToImage(Context context, View v) {
		// A previous bitmap is recycled, and the file and URI are reset, before a new capture.
		if (imageBitmap != null) {
			clear();
		}
		
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw.
		imageBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(imageBitmap);
        v.draw(c);
		
        // 图片保存到本地
        try {
            PhotoUtils photoUtils = new PhotoUtils(context);
            imageFile = photoUtils.createImageFileByFileName(
            		"share_" + System.currentTimeMillis() + "_pic.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (imageFile != null) {
            imageUri = imageFile.toURI().toString();
        }
	}
	
	public String getImageUri() {
		return imageUri;
	}
	
	public File getImageFile() {
		return imageFile;
	}
	
	public Bitmap getImageBitmap() {
		return imageBitmap;
	}
	
	public void clear() {
		imageUri = "";
		imageFile = null;
		if (imageBitmap != null) {
			imageBitmap.recycle();
			imageBitmap = null;
		}
	}
}
