/*
 * Turns a local image path, a bitmap or a list of MqImage into byte uploads; every public upload
 * overload ends in upLoadMqImage, which runs one batch identified by a random id. Each image in
 * the batch is sent through uploadBytesWithToken, and images whose url already contains "http"
 * count as uploaded straight away. finishBatchIfReady fires the listener once per batch id,
 * guarded by uploadStatus. The token, domain and tokenDate fields are shared by all uploads and
 * reused for 15 minutes. upLoadMqImageFirst is a separate path that uploads files one at a time
 * from the head of the list.
 */
package com.garbera.mq.manager.qiniu;

import android.graphics.Bitmap;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import unnamed.UploadTimeoutTask;
import unnamed.ImageUploadCallback;
import unnamed.FirstImageUploadCallback;
import unnamed.UploadTokenFileCallback;
import unnamed.UploadTokenBytesCallback;

public class GarberaUploadManager {

	private static GarberaUploadManager instance;
	private final int maxRetryCount = 2;
	/**
	 * Maps each batch id to whether its completion has already been reported, so later calls for
	 * that batch do nothing.
	 */
	private HashMap<String, Boolean> uploadStatus = new HashMap<String, Boolean>();
	private int counter = 0;
	/**
	 * finishedCount and timedOut belong to the shared instance and are reset at the start of every
	 * batch.
	 */
	private int finishedCount = 0;
	private boolean timedOut = false;
	private long startTime = 0;

	private static String tokenKey = "token";
	private static String domainKey = "domain";

	/**
	 * token and domain are reused by both upload helpers while tokenDate is no more than 15
	 * minutes old.
	 */
	private String token;
	private String domain;
	private Date tokenDate;

	public static GarberaUploadManager getInstance() {
		if (instance == null) {
			instance = new GarberaUploadManager();
		}
		return instance;
	}

	/**
	 * 上传图片
	 * 
	 * @param imgPath
	 * @param callback
	 */
	public void upload(String imgPath, final GarberaUploadCbListener callback) {
		// Takes the extension with its dot ("a/b.jpg" gives ".jpg"); a path with no dot makes
		// substring(-1) throw StringIndexOutOfBoundsException.
		String extName = imgPath.substring(imgPath.lastIndexOf("."));
		String fileKey = UUID.randomUUID().toString()
				+ MqHelper.getUserId() + "_" + System.currentTimeMillis()
				+ extName;
		// If decoding returns null, nothing is uploaded and the callback is never called.
		Bitmap bitmap = BitmapUtil.decodeBitmapFromLocalPath(imgPath, 640, 0);
		if(bitmap != null){
			byte[] data = BitmapUtil.compressBitmap(bitmap);
			upload(new MqImage(UUID.randomUUID().toString(), fileKey,
					data, null), callback);
		}
	}

	/**
	 * 上传单图片
	 *
	 * @param image
	 * @param callback
	 */
	public void upload(MqImage image, GarberaUploadCbListener callback) {
		ArrayList<MqImage> images = new ArrayList<MqImage>();
		images.add(image);
		upload(images, callback);
	}

	/**
	 * 上传多图片
	 *
	 * @param images
	 * @param callback
	 */
	public void upload(ArrayList<MqImage> images, final GarberaUploadCbListener callback) {
		// A null or empty list is dropped silently, so no callback fires.
		if (images != null && images.size() > 0) {
			upLoadMqImage(images, callback);
		}
	}

	/**
	 * 上传图片
	 * 
	 * @param bitmap
	 * @param callback
	 */
	public void upload(String grammarName, Bitmap bitmap,
			final GarberaUploadCbListener callback) {
		// grammarName must be non-null; an empty name skips the upload with no callback.
		if (bitmap != null && !grammarName.equals("")) {
			byte[] data = BitmapUtil.compressBitmap(bitmap);
			upload(new MqImage(UUID.randomUUID().toString(), grammarName, data,
					null), callback);
		}
	}

	/**
	 * 上传多张图片到七牛，成功之后返回图片地址
	 * 
	 * @param list
	 *            待上传的MqImage集合，url为空的不上传，url包含http的视为已上传
	 * @param cbListener
	 *            上传完成返回图片地址
	 */
	public void upLoadMqImage(ArrayList<MqImage> list,
			final GarberaUploadCbListener cbListener) {
		String id = UUID.randomUUID().toString();
		uploadStatus.put(id, false);
		// ArrayList.clone is shallow: removing failed items leaves the caller's list intact, but
		// the flag resets below change the caller's MqImage objects.
		final ArrayList<MqImage> listTemp = (ArrayList<MqImage>) list.clone();
		int count = listTemp.size();
		if (count > 0) {
			finishedCount = 0;
			timedOut = false;
			Timer uploadTimer = new Timer();

			TimerTask task = new UploadTimeoutTask(this, listTemp, cbListener,
					uploadTimer);
			// The timeout task gets the same listTemp, listener and timer as the upload callbacks.
			uploadTimer.schedule(task, 15000l);// 超时15s后执行timeout

			for (MqImage meal : listTemp) {
				if (meal == null) {
					continue;
				}
				// Reset so finishBatchIfReady sees only the outcomes of this run.
				meal.setUpload(false);
				meal.setUploadFaild(false);
				meal.setRetryCount(0);
				if (!StringUtil.isNullOrEmpty(meal.getUrl())) {
					final String filePath = meal.getUrl();
					if (!filePath.contains("http")) {
						String extName = filePath.substring(filePath.lastIndexOf("."));
						String uuid = meal.getUuid();
						if(uuid == null){
							uuid = UUID.randomUUID().toString();
							meal.setUuid(uuid);
						}
						// Key form is uuid-millis.ext, for example "abc-123.png".
						String fileKey = uuid + "-" + System.currentTimeMillis() + extName;
						final MqImage fileMeal = meal;
						// Bytes stored on the image are reused; if decoding fails, data stays null
						// and null is passed on.
						byte[] dataBytes = meal.getByteBitmap();
						if(dataBytes == null){
							Bitmap bitmap = BitmapUtil.decodeBitmapFromLocalPath(filePath, 640, 0);
							if(bitmap != null){
								dataBytes = BitmapUtil.compressBitmap(bitmap);
								bitmap.recycle();
								meal.setByteBitmap(dataBytes);
							}
						}
						final String key = fileKey;
						final byte[] data = dataBytes;
						uploadBytesWithToken(key, data, new ImageUploadCallback(this, fileMeal, listTemp,
								cbListener, id, key, data));
					} else {
						// An already-remote image marks itself uploaded and triggers a check, so a
						// batch made only of remote images finishes on its last one.
						meal.setUpload(true);
						meal.setRetryCount(0);
						finishBatchIfReady(listTemp, cbListener, id);
					}
				} else if (meal.getByteBitmap() != null) {

				}
			}
		} else {
			// Reached only when upLoadMqImage is called directly with an empty list, because
			// upload(ArrayList) filters empty lists out.
			if (cbListener != null) {
				cbListener.onSuccess(new ArrayList<MqImage>());
			}
		}
	}

	/**
	 * Synchronized because both the loop and the upload callbacks call it; this keeps the
	 * check-and-set of uploadStatus atomic.
	 */
	private synchronized void finishBatchIfReady(ArrayList<MqImage> listTemp,
			GarberaUploadCbListener callback, String id) {
		boolean ready = true;
		// Unboxing needs an entry for id; true means the batch was already reported.
		if (!uploadStatus.get(id)) {
			int count = listTemp.size();
			for (int i = 0; i < count; i++) {
				// The batch finishes only when every item is flagged uploaded, so a failed item
				// must also be flagged uploaded.
				if (!listTemp.get(i).isUpload()) {
					ready = false;
					break;
				}
			}
			if (count > 0) {
				if (ready) {
					// Removes failed items in place, stepping i and count back. For [ok, fail,
					// fail], index 1 is removed, then the new index 1 is removed, leaving [ok].
					for (int i = 0; i < count; i++) {
						if (listTemp.get(i).isUploadFaild()) {
							listTemp.remove(i);
							i--;
							count--;
						}
					}
					// uploadStatus is marked done only when a callback exists.
					if (callback != null) {
						// 标记上传完成
						uploadStatus.put(id, true);
						// If every item failed, onCommonComplete and then onFail fire; otherwise
						// onCommonComplete and then onSuccess with the items that survived.
						if (listTemp == null || listTemp.size() == 0) {

							callback.onCommonComplete(listTemp);
							callback.onFail();
						} else {
							callback.onCommonComplete(listTemp);
							callback.onSuccess(listTemp);							
						}
					}
				}
			} else {
				// An empty list reports failure without marking uploadStatus, and needs a non-null
				// callback.
				callback.onCommonComplete(listTemp);
				callback.onFail();
			}
		}
	}

	/**
	 * Works through list from its head and removes handled entries from the caller's list. Remote
	 * urls are collected into temp; a local file is handed to FirstImageUploadCallback with list
	 * and temp. Each skipped entry adds a recursion level.
	 */
	public void upLoadMqImageFirst(ArrayList<MqImage> list,
			ArrayList<MqImage> temp, final GarberaUploadCbListener cbListener) {
		if (temp == null) {
			temp = new ArrayList<MqImage>();
		}
		if (list.size() > 0) {
			final MqImage meal = list.get(0);
			if (meal != null){
				String filePath = meal.getUrl();
				final String fPath = filePath;
				// A url containing "http" is treated as already uploaded here.
				if (fPath == null || !fPath.contains("http")) {
					// An entry with a null or empty url is dropped without being uploaded.
					if (filePath != null && !filePath.equals("")) {
						String extName = filePath.substring(filePath
								.lastIndexOf("."));
						String uuid = meal.getUuid();
						if(uuid == null){
							uuid = UUID.randomUUID().toString();
							meal.setUuid(uuid);
						}
						String fileKey = uuid + "-" + System.currentTimeMillis()
								+ extName;
						final String key = fileKey;
						uploadFileWithToken(key, fPath,
								new FirstImageUploadCallback(this, meal, temp, list,
										cbListener));
					} else {
						list.remove(0);
						upLoadMqImageFirst(list, temp, cbListener);
					}
				} else {
					list.remove(0);
					temp.add(meal);
					upLoadMqImageFirst(list, temp, cbListener);
				}
			} else {
				list.remove(0);
				upLoadMqImageFirst(list, temp, cbListener);
			}
		} else {
			// On an empty result, onFail comes before onCommonComplete. On success,
			// onCommonComplete is not called here, and a single image also gets onSuccess with its
			// url.
			if (temp == null || temp.size() == 0) {
				cbListener.onFail();
				cbListener.onCommonComplete(temp);
			} else {
				cbListener.onSuccess(temp);
				if (temp.size() == 1) {
					cbListener.onSuccess(temp.get(0).getUrl());
				}
			}
		}
	}

	// 使用token上传
	private void uploadFileWithToken(String key, String path,
			QiniuCBListener listener) {
		long now = new Date().getTime();
		long tokenExpiration = 15 * 60 * 1000;
		// The token stays valid up to and including tokenDate plus 15 minutes; one millisecond
		// later a new one is fetched through AuthNet, and the key, the path and the listener go
		// into its callback.
		if (tokenDate != null && tokenDate.getTime() + tokenExpiration >= now) {
			QiniuUploadManager.getInstance().upload(key, path, token, domain,
					listener);
		} else {
			AuthNet.getInstance().getUploadToken(new UploadTokenFileCallback(this, key, path, listener));
		}
	}

	private void uploadBytesWithToken(String key, byte[] data,
			QiniuCBListener listener) {
		long now = new Date().getTime();
		long tokenExpiration = 15 * 60 * 1000;
		// This is the same freshness rule as uploadFileWithToken, applied to a byte array.
		if (tokenDate != null && tokenDate.getTime() + tokenExpiration >= now) {
			QiniuUploadManager.getInstance().upload(key, data, token, domain,
					listener);
		} else {
			AuthNet.getInstance().getUploadToken(new UploadTokenBytesCallback(this, key, data, listener));
		}
	}

	// 批量转换MqImage
	public static ArrayList<MqImage> convertToMqImageByUris(ArrayList<String> uris) {
		// Returns null, not an empty list, for null or empty input; null entries are skipped.
		ArrayList<MqImage> photos = null;
		if (uris != null && !uris.isEmpty()) {
			photos = new ArrayList<MqImage>();
			for (String uri : uris) {
				if (uri != null) {
					MqImage p = new MqImage();
					p.setUuid(UUID.randomUUID().toString());
					p.setUrl(uri);
					photos.add(p);
				}
			}
		}
		return photos;
	}
}
