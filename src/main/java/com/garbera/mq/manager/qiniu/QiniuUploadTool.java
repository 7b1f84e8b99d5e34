package com.garbera.mq.manager.qiniu;

import android.graphics.Bitmap;

import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.util.qiniu.QiniuUpload;
import com.garbera.mq.util.qiniu.face.IUploadImageCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import unnamed.ImageUploadResultCallback;
import unnamed.ImageUploadTask;
import unnamed.ImageUrlUploadTask;
import unnamed.QiniuImageDeal;

/**
 * Uploads images to Qiniu on a background thread. Holds the upload token and domain from
 * "qn/token" (the token is asked for with the user's nickname, which watermarks the images, unless
 * the watermark is turned off) and refreshes it when the user changes or it is older than 15
 * minutes.
 */
public class QiniuUploadTool {

	private static final String TOKEN_KEY = "token";
	private static final String DOMAIN_KEY = "domain";

	public static String token;
	private static String domain;
	private static Date tokenTime;
	private static String userName;
	private static boolean needRefresh = true;
	private static boolean needWaterMark = true;

	public static void init() {
		QiniuUpload.init(new QiniuImageDeal());
	}

	/** Uploads the local images named by the MqImages' urls. */
	public static void upLoadMqImage(ArrayList<MqImage> images, GarberaUploadCbListener listener) {
		new Thread(new ImageUrlUploadTask(images, listener)).start();
	}

	/** Uploads one local image. */
	public static void upLoadMqImage(String path, GarberaUploadCbListener listener) {
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(path);
		upLoadMqImage(convertToMqImageByUris(paths), listener);
	}

	/** Uploads the bitmaps; paths are their local files, index by index. */
	public static void upLoadMqImage(ArrayList<Bitmap> bitmaps, GarberaUploadCbListener listener,
			ArrayList<String> paths) {
		new Thread(new ImageUploadTask(bitmaps, paths, listener)).start();
	}

	public static ArrayList<MqImage> convertToMqImageByUris(ArrayList<String> uris) {
		ArrayList<MqImage> images = new ArrayList<MqImage>();
		if (uris != null) {
			for (String uri : uris) {
				MqImage image = new MqImage();
				image.setUuid(UUID.randomUUID().toString());
				image.setUrl(uri);
				images.add(image);
			}
		}
		return images;
	}

	public static IUploadImageCallback getUploadCallback(ArrayList<MqImage> images,
			GarberaUploadCbListener listener) {
		return new ImageUploadResultCallback(images, listener);
	}

	public static String getTokenKey() {
		return TOKEN_KEY;
	}

	public static String getDomainKey() {
		return DOMAIN_KEY;
	}

	public static String getDomain() {
		return domain;
	}

	public static void setDomain(String domain) {
		QiniuUploadTool.domain = domain;
	}

	public static Date getTokenTime() {
		return tokenTime;
	}

	public static void setTokenTime(Date tokenTime) {
		QiniuUploadTool.tokenTime = tokenTime;
	}

	public static String getUserName() {
		return userName;
	}

	/** A new nickname needs a new watermarking token. */
	public static void setUserName(String name) {
		if (name == null ? userName != null : !name.equals(userName))
			needRefresh = true;
		userName = name;
	}

	public static boolean isNeedRefresh() {
		return needRefresh;
	}

	public static void setNeedRefresh(boolean needRefresh) {
		QiniuUploadTool.needRefresh = needRefresh;
	}

	/** The nickname token (with watermark) is used unless the watermark is off. */
	public static boolean isUserTokenEnabled() {
		return needWaterMark;
	}

	public static void setNeedWaterMark(boolean needWaterMark) {
		QiniuUploadTool.needWaterMark = needWaterMark;
	}
}
